/*
 * Holds one option as four String fields and an int state, set together through the single
 * five-argument constructor. It carries the same four fields as WjxqlbBean.TminfoBean.TmxxinfoBean
 * plus state.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

public class TmxxinfoBeanState {

    private String xxnr;
    private String rs;
    private String xxid;
    private String xxbh;
    /**
     * Any int is accepted; the class gives no meaning to particular values and never checks them.
     */
    private int state;

    /**
     * No no-arg constructor exists, so every instance is built with all five values; null strings
     * are stored as given.
     */
    public TmxxinfoBeanState(String xxnr, String rs, String xxid, String xxbh, int state) {
        this.xxnr = xxnr;
        this.rs = rs;
        this.xxid = xxid;
        this.xxbh = xxbh;
        this.state = state;
    }

    public String getRs() {
        return rs;
    }

    public int getState() {
        return state;
    }

    public String getXxbh() {
        return xxbh;
    }

    public String getXxid() {
        return xxid;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setXxbh(String xxbh) {
        this.xxbh = xxbh;
    }

    public void setXxid(String xxid) {
        this.xxid = xxid;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }
}
