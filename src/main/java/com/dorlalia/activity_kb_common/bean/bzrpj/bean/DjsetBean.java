/*
 * Leaf of the tree built from BzrpjTmBean and EjzbsetBean: three string fields with no checks, so
 * isxz holds whatever string was set, or null.
 */
package com.dorlalia.activity_kb_common.bean.bzrpj.bean;

public class DjsetBean {
    private String djdm;
    private String djmc;
    private String isxz;

    public String getDjdm() {
        return djdm;
    }

    public String getDjmc() {
        return djmc;
    }

    public String getIsxz() {
        return isxz;
    }

    public void setDjdm(String djdm) {
        this.djdm = djdm;
    }

    public void setDjmc(String djmc) {
        this.djmc = djmc;
    }

    public void setIsxz(String isxz) {
        this.isxz = isxz;
    }
}
