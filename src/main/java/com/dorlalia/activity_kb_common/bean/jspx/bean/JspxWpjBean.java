/*
 * Flat record of twenty-five String properties, each with a getter that returns the stored value
 * and a setter that replaces it without checks. Many names match JspxSyReturn.ListBean, and pjlcdm
 * and pjlcmc match JspxLcxxBean. The classes are still unrelated types, so moving data between
 * them means copying field by field.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * and is filled one setter at a time.
 */
public class JspxWpjBean {
    private String bjdm;
    private String bjmc;
    private String hidekey;
    private String jsdm;
    private String jsxm;
    /**
     * kcdm, kcmc and kcdmmc are separate fields with no derivation between them; this class never
     * builds one from the others.
     */
    private String kcdm;
    private String kcdmmc;
    private String kcmc;
    private String loginid;
    private String pjfs;
    /**
     * pjlc_m and pjlcdm are distinct fields, as are pjzt_m and pjztdm; each keeps its own value
     * and none is filled from another.
     */
    private String pjlc_m;
    private String pjlcdm;
    private String pjlcmc;
    private String pjzt_m;
    private String pjztdm;
    private String pjztmc;
    /**
     * sfyp is a String, not a boolean, so any test on it is a string comparison done by the
     * caller, and that caller must also handle null.
     */
    private String sfyp;
    private String skbjdm;
    private String skbjmc;
    private String username;
    private String xn;
    /**
     * Both xq and xq_m are kept; JspxSyReturn.ListBean has only xq_m, so copying from a ListBean
     * leaves xq null unless it is set separately.
     */
    private String xq;
    private String xq_m;
    private String xzbjmc;
    private String yhdm;

    public String getBjdm() {
        return bjdm;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getHidekey() {
        return hidekey;
    }

    public void setHidekey(String hidekey) {
        this.hidekey = hidekey;
    }

    public String getJsdm() {
        return jsdm;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public String getJsxm() {
        return jsxm;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getKcdmmc() {
        return kcdmmc;
    }

    public void setKcdmmc(String kcdmmc) {
        this.kcdmmc = kcdmmc;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getPjfs() {
        return pjfs;
    }

    public void setPjfs(String pjfs) {
        this.pjfs = pjfs;
    }

    public String getPjlc_m() {
        return pjlc_m;
    }

    public void setPjlc_m(String pjlc_m) {
        this.pjlc_m = pjlc_m;
    }

    public String getPjlcdm() {
        return pjlcdm;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public String getPjlcmc() {
        return pjlcmc;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }

    public String getPjzt_m() {
        return pjzt_m;
    }

    public void setPjzt_m(String pjzt_m) {
        this.pjzt_m = pjzt_m;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }

    public String getSfyp() {
        return sfyp;
    }

    public void setSfyp(String sfyp) {
        this.sfyp = sfyp;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getXn() {
        return xn;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getXq_m() {
        return xq_m;
    }

    public void setXq_m(String xq_m) {
        this.xq_m = xq_m;
    }

    public String getXzbjmc() {
        return xzbjmc;
    }

    public void setXzbjmc(String xzbjmc) {
        this.xzbjmc = xzbjmc;
    }

    public String getYhdm() {
        return yhdm;
    }

    public void setYhdm(String yhdm) {
        this.yhdm = yhdm;
    }
}
