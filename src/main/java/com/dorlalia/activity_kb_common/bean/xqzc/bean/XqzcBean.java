/*
 * Holds sixteen string values with one getter and one setter apiece. The class declares no
 * constructor, so instances come from the default no-argument constructor and start with every
 * field null. Nothing is parsed or checked, so every value reaches the caller exactly as it was
 * set, including null or empty strings.
 */
package com.dorlalia.activity_kb_common.bean.xqzc.bean;

public class XqzcBean {
    /**
     * Property names seen by JavaBeans-style tools come from the accessor names, not the fields,
     * so renaming getXb or setXb renames the property even if the field xb stays.
     */
    private String bbdyy;
    private String bjdm;
    private String rxnj;
    private String ssbj;
    private String xb;
    private String xm;
    private String xnxq;
    private String xnxqmc;
    private String xqbdjssj;
    private String xqbdkssj;
    private String xqbdzt;
    private String yhzh;
    private String yx;
    private String yxbdm;
    private String zy;
    private String zydm;

    public String getBbdyy() {
        return bbdyy;
    }

    public String getBjdm() {
        return bjdm;
    }

    public String getRxnj() {
        return rxnj;
    }

    public String getSsbj() {
        return ssbj;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public String getXqbdjssj() {
        return xqbdjssj;
    }

    public String getXqbdkssj() {
        return xqbdkssj;
    }

    public String getXqbdzt() {
        return xqbdzt;
    }

    public String getYhzh() {
        return yhzh;
    }

    public String getYx() {
        return yx;
    }

    public String getYxbdm() {
        return yxbdm;
    }

    public String getZy() {
        return zy;
    }

    public String getZydm() {
        return zydm;
    }

    /**
     * Setters overwrite unconditionally: calling one twice keeps only the last value, and passing
     * null returns the field to its initial state.
     */
    public void setBbdyy(String bbdyy) {
        this.bbdyy = bbdyy;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setRxnj(String rxnj) {
        this.rxnj = rxnj;
    }

    public void setSsbj(String ssbj) {
        this.ssbj = ssbj;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public void setXqbdjssj(String xqbdjssj) {
        this.xqbdjssj = xqbdjssj;
    }

    public void setXqbdkssj(String xqbdkssj) {
        this.xqbdkssj = xqbdkssj;
    }

    public void setXqbdzt(String xqbdzt) {
        this.xqbdzt = xqbdzt;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setYx(String yx) {
        this.yx = yx;
    }

    public void setYxbdm(String yxbdm) {
        this.yxbdm = yxbdm;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }
}
