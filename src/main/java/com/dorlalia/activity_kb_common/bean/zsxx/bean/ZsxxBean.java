/*
 * Holds seven strings, each starting as "", with only the default constructor.
 */
package com.dorlalia.activity_kb_common.bean.zsxx.bean;

public class ZsxxBean {
    /**
     * Because of these "" defaults, a getter returns null only if null was passed to the matching
     * setter. Callers can therefore concatenate or display a value without a null check, for
     * example getCwh() on a new bean gives "". The setters store whatever they receive, without
     * trimming or validation.
     */
    private String dy = "";
    private String zt = "";
    private String blsj = "";
    private String ss = "";
    private String lc = "";
    private String ssl = "";
    private String cwh = "";

    public String getBlsj() {
        return blsj;
    }

    public String getCwh() {
        return cwh;
    }

    public String getDy() {
        return dy;
    }

    public String getLc() {
        return lc;
    }

    public String getSs() {
        return ss;
    }

    public String getSsl() {
        return ssl;
    }

    public String getZt() {
        return zt;
    }

    public void setBlsj(String blsj) {
        this.blsj = blsj;
    }

    public void setCwh(String cwh) {
        this.cwh = cwh;
    }

    public void setDy(String dy) {
        this.dy = dy;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public void setSsl(String ssl) {
        this.ssl = ssl;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
