/*
 * Holds four text values that are read and written only through plain getters and setters, with no
 * argument constructor, no validation and no equality override.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

public class TkddBean {
    private String jsmc;
    private String lfmc;
    private String skdd_m;
    private String xqmc;

    public String getJsmc() {
        return jsmc;
    }

    public String getLfmc() {
        return lfmc;
    }

    /**
     * The underscore is part of the accessor name, so the bean property is skdd_m.
     */
    public String getSkdd_m() {
        return skdd_m;
    }

    public String getXqmc() {
        return xqmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public void setLfmc(String lfmc) {
        this.lfmc = lfmc;
    }

    public void setSkdd_m(String skdd_m) {
        this.skdd_m = skdd_m;
    }

    public void setXqmc(String xqmc) {
        this.xqmc = xqmc;
    }
}
