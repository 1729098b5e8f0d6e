/*
 * Flat row of five strings, all set by the constructor. It combines yjzbmc, the field name used at
 * GetPjjgBean's middle level, with the four leaf-level names into one object. It has getters and
 * setters and no logic.
 */
package com.dorlalia.activity_kb_common.bean.pjjg.bean;

public class ItemXqBean {
    private String yjzbmc;
    private String ejzbmc;
    private String pjiadf;
    private String cprs;
    private String pjdf;

    /**
     * All five parameters are String, so arguments passed in the wrong order still compile.
     * Callers must follow exactly yjzbmc, ejzbmc, pjiadf, cprs, pjdf.
     */
    public ItemXqBean(String yjzbmc, String ejzbmc, String pjiadf, String cprs, String pjdf) {
        this.yjzbmc = yjzbmc;
        this.ejzbmc = ejzbmc;
        this.pjiadf = pjiadf;
        this.cprs = cprs;
        this.pjdf = pjdf;
    }

    public String getCprs() {
        return cprs;
    }

    public String getEjzbmc() {
        return ejzbmc;
    }

    public String getPjdf() {
        return pjdf;
    }

    public String getPjiadf() {
        return pjiadf;
    }

    public String getYjzbmc() {
        return yjzbmc;
    }

    public void setCprs(String cprs) {
        this.cprs = cprs;
    }

    public void setEjzbmc(String ejzbmc) {
        this.ejzbmc = ejzbmc;
    }

    public void setPjdf(String pjdf) {
        this.pjdf = pjdf;
    }

    public void setPjiadf(String pjiadf) {
        this.pjiadf = pjiadf;
    }

    public void setYjzbmc(String yjzbmc) {
        this.yjzbmc = yjzbmc;
    }
}
