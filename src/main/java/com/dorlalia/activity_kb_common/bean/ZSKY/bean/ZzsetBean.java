/*
 * Plain holder for eight string fields, each with a getter and a setter and no other logic. Every
 * field starts null and is returned exactly as it was set. It is the element type of the zzset
 * list in ReturnKycgZzXq.ResultsetBean, which stores these entries but leaves them out of the rows
 * that getTabValue builds.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

public class ZzsetBean {

    private String txzz;
    private String zzbm;
    private String zzcsrq;
    private String zzfg;
    private String zzgh;
    private String zzxb;
    private String zzxm;
    private String zzzxzs;

    public String getTxzz() {
        return txzz;
    }

    public String getZzbm() {
        return zzbm;
    }

    public String getZzcsrq() {
        return zzcsrq;
    }

    public String getZzfg() {
        return zzfg;
    }

    public String getZzgh() {
        return zzgh;
    }

    public String getZzxb() {
        return zzxb;
    }

    public String getZzxm() {
        return zzxm;
    }

    public String getZzzxzs() {
        return zzzxzs;
    }

    public void setTxzz(String txzz) {
        this.txzz = txzz;
    }

    public void setZzbm(String zzbm) {
        this.zzbm = zzbm;
    }

    public void setZzcsrq(String zzcsrq) {
        this.zzcsrq = zzcsrq;
    }

    public void setZzfg(String zzfg) {
        this.zzfg = zzfg;
    }

    public void setZzgh(String zzgh) {
        this.zzgh = zzgh;
    }

    public void setZzxb(String zzxb) {
        this.zzxb = zzxb;
    }

    public void setZzxm(String zzxm) {
        this.zzxm = zzxm;
    }

    public void setZzzxzs(String zzzxzs) {
        this.zzzxzs = zzzxzs;
    }
}
