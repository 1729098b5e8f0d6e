/*
 * Holds three String fields, tmid, tx and yyjrs, each null until set; TmReturn keeps a list of
 * these.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class TmBean {
    private String tmid;
    private String tx;
    private String yyjrs;

    public String getTmid() {
        return tmid;
    }

    public String getTx() {
        return tx;
    }

    public String getYyjrs() {
        return yyjrs;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setYyjrs(String yyjrs) {
        this.yyjrs = yyjrs;
    }
}
