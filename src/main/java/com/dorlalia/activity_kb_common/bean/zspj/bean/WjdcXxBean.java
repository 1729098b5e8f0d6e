/*
 * Leaf holder of three string fields and the element type of the list in WjdcXqBean. The
 * constructor sets all three, and getters and setters read and replace them without conversion or
 * validation.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class WjdcXxBean {
    private String xuanxdm;
    private String xuanxmc;
    private String xzrs;

    public WjdcXxBean(String xuanxdm, String xuanxmc, String xzrs) {
        this.xuanxdm = xuanxdm;
        this.xuanxmc = xuanxmc;
        this.xzrs = xzrs;
    }

    public String getXuanxdm() {
        return xuanxdm;
    }

    public String getXuanxmc() {
        return xuanxmc;
    }

    public String getXzrs() {
        return xzrs;
    }

    public void setXuanxdm(String xuanxdm) {
        this.xuanxdm = xuanxdm;
    }

    public void setXuanxmc(String xuanxmc) {
        this.xuanxmc = xuanxmc;
    }

    public void setXzrs(String xzrs) {
        this.xzrs = xzrs;
    }
}
