/*
 * Holds seven String values, all null until their setters are called. prohibit and msg are text as
 * well, so a caller testing them has to compare strings rather than read a boolean.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

public class TkjlLcBean {
    private String lcdm;
    private String lcmc;
    private String msg;
    private String prohibit;
    private String sjqd;
    private String xn;
    /**
     * The getter getXq_m keeps the underscore, which makes the property name xq_m.
     */
    private String xq_m;

    public String getLcdm() {
        return lcdm;
    }

    public String getLcmc() {
        return lcmc;
    }

    public String getMsg() {
        return msg;
    }

    public String getProhibit() {
        return prohibit;
    }

    public String getSjqd() {
        return sjqd;
    }

    public String getXn() {
        return xn;
    }

    public String getXq_m() {
        return xq_m;
    }

    public void setLcdm(String lcdm) {
        this.lcdm = lcdm;
    }

    public void setLcmc(String lcmc) {
        this.lcmc = lcmc;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProhibit(String prohibit) {
        this.prohibit = prohibit;
    }

    public void setSjqd(String sjqd) {
        this.sjqd = sjqd;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq_m(String xq_m) {
        this.xq_m = xq_m;
    }

}
