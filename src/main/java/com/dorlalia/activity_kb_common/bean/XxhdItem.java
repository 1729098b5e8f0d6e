/*
 * Carries nine strings for one item, filled in by the constructor and exposed through getters and
 * setters. Nothing is validated, and the start and end values are kept as text.
 */
package com.dorlalia.activity_kb_common.bean;

public class XxhdItem {
    private String dm;
    private String fbzt;
    private String hddd;
    private String hdjj;
    private String hdjssj;
    private String hdkssj;
    private String hdmc;
    private String state;
    private String zzdw;

    /**
     * Parameters arrive in the order hdjj, zzdw, fbzt, hdkssj, hdmc, hddd, dm, hdjssj, state,
     * which does not match the field declarations. All are Strings, so a caller that passes them
     * in field order still compiles but mixes the values up.
     */
    public XxhdItem(String hdjj, String zzdw, String fbzt, String hdkssj, String hdmc, String hddd, String dm, String hdjssj, String state) {
        super();
        this.hdjj = hdjj;
        this.zzdw = zzdw;
        this.fbzt = fbzt;
        this.hdkssj = hdkssj;
        this.hdmc = hdmc;
        this.hddd = hddd;
        this.dm = dm;
        this.hdjssj = hdjssj;
        this.state = state;
    }

    public String getDm() {
        return dm;
    }

    public String getFbzt() {
        return fbzt;
    }

    public String getHddd() {
        return hddd;
    }

    public String getHdjj() {
        return hdjj;
    }

    public String getHdjssj() {
        return hdjssj;
    }

    public String getHdkssj() {
        return hdkssj;
    }

    public String getHdmc() {
        return hdmc;
    }

    /**
     * state is returned exactly as given, and no value set is enforced.
     */
    public String getState() {
        return state;
    }

    public String getZzdw() {
        return zzdw;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFbzt(String fbzt) {
        this.fbzt = fbzt;
    }

    public void setHddd(String hddd) {
        this.hddd = hddd;
    }

    public void setHdjj(String hdjj) {
        this.hdjj = hdjj;
    }

    public void setHdjssj(String hdjssj) {
        this.hdjssj = hdjssj;
    }

    public void setHdkssj(String hdkssj) {
        this.hdkssj = hdkssj;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZzdw(String zzdw) {
        this.zzdw = zzdw;
    }
}
