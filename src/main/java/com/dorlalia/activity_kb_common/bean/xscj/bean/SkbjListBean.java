/*
 * Pairs two string values, skbj and skbjmc, behind get/set accessors; fields begin null and are
 * overwritten by each setter call without checks.
 */
package com.dorlalia.activity_kb_common.bean.xscj.bean;

public class SkbjListBean {
    private String skbj;
    private String skbjmc;

    public String getSkbj() {
        return skbj;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }
}
