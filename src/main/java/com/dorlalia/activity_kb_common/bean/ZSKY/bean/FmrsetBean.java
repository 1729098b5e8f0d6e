/*
 * Holds eight string fields, each with a getter and setter, and no other logic. Setters store
 * whatever string is passed, including null or empty, without parsing or checking it.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

public class FmrsetBean {

    /**
     * No field has an initializer, so each getter returns null until its setter runs. Code reading
     * a partly filled bean must expect null, not an empty string.
     */
    private String fmrbm;
    private String fmrcsrq;
    private String fmrgh;
    private String fmrxb;
    private String fmrxm;
    private String txzz;
    private String zzfg;
    private String zzzxzs;

    public String getFmrbm() {
        return fmrbm;
    }

    public void setFmrbm(String fmrbm) {
        this.fmrbm = fmrbm;
    }

    public String getFmrcsrq() {
        return fmrcsrq;
    }

    public void setFmrcsrq(String fmrcsrq) {
        this.fmrcsrq = fmrcsrq;
    }

    public String getFmrgh() {
        return fmrgh;
    }

    public void setFmrgh(String fmrgh) {
        this.fmrgh = fmrgh;
    }

    public String getFmrxb() {
        return fmrxb;
    }

    public void setFmrxb(String fmrxb) {
        this.fmrxb = fmrxb;
    }

    public String getFmrxm() {
        return fmrxm;
    }

    public void setFmrxm(String fmrxm) {
        this.fmrxm = fmrxm;
    }

    public String getTxzz() {
        return txzz;
    }

    public void setTxzz(String txzz) {
        this.txzz = txzz;
    }

    public String getZzfg() {
        return zzfg;
    }

    public void setZzfg(String zzfg) {
        this.zzfg = zzfg;
    }

    public String getZzzxzs() {
        return zzzxzs;
    }

    public void setZzzxzs(String zzzxzs) {
        this.zzzxzs = zzzxzs;
    }
}
