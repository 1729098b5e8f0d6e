/*
 * Holds eighteen String values for one list entry, each with a matching getter and setter and no
 * logic between them. A new instance has every field null, and nothing checks or converts what a
 * setter stores. Without equals or hashCode, two instances holding the same values are still
 * unequal.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

public class TkjlLbBean {
    private String bodymc;
    private String bpjjsxm;
    /**
     * Spelled hidkey here while TksqLbBean uses hidekey, so the property names of the two classes
     * differ.
     */
    private String hidkey;
    private String jsxm;
    private String kcdm;
    private String kcmc;
    private String lbmc;
    private String pjcj;
    private String pjztmc;
    /**
     * pjcj, like xf, is kept as text; a caller that needs a number has to parse it and deal with
     * null or empty values.
     */
    private String rkjs;
    private String sfpj;
    private String skbjdm;
    /**
     * tkdd and tkddmc are separate fields that are set independently; setting one leaves the other
     * unchanged.
     */
    private String tkdd;
    private String tkddmc;
    private String tkjc;
    private String tkrjsxm;
    private String tkzc;
    private String xf;

    public String getBodymc() {
        return bodymc;
    }

    public String getBpjjsxm() {
        return bpjjsxm;
    }

    public String getHidkey() {
        return hidkey;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getLbmc() {
        return lbmc;
    }

    public String getPjcj() {
        return pjcj;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public String getRkjs() {
        return rkjs;
    }

    public String getSfpj() {
        return sfpj;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getTkdd() {
        return tkdd;
    }

    public String getTkddmc() {
        return tkddmc;
    }

    public String getTkjc() {
        return tkjc;
    }

    public String getTkrjsxm() {
        return tkrjsxm;
    }

    public String getTkzc() {
        return tkzc;
    }

    public String getXf() {
        return xf;
    }

    /**
     * Setters assign the argument directly, so passing null clears a field.
     */
    public void setBodymc(String bodymc) {
        this.bodymc = bodymc;
    }

    public void setBpjjsxm(String bpjjsxm) {
        this.bpjjsxm = bpjjsxm;
    }

    public void setHidkey(String hidkey) {
        this.hidkey = hidkey;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public void setPjcj(String pjcj) {
        this.pjcj = pjcj;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }

    public void setRkjs(String rkjs) {
        this.rkjs = rkjs;
    }

    public void setSfpj(String sfpj) {
        this.sfpj = sfpj;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setTkdd(String tkdd) {
        this.tkdd = tkdd;
    }

    public void setTkddmc(String tkddmc) {
        this.tkddmc = tkddmc;
    }

    public void setTkjc(String tkjc) {
        this.tkjc = tkjc;
    }

    public void setTkrjsxm(String tkrjsxm) {
        this.tkrjsxm = tkrjsxm;
    }

    public void setTkzc(String tkzc) {
        this.tkzc = tkzc;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

}
