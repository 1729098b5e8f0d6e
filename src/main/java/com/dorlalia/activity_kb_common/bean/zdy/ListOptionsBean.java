/*
 * Holds four strings bh, jtgj, qd and zd with plain accessors; unlike LxxxDate, which has the same
 * four fields, they start null, not "", and there is no check method.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class ListOptionsBean {

    private String bh;
    private String jtgj;
    private String qd;
    private String zd;

    public String getBh() {
        return bh;
    }

    public String getJtgj() {
        return jtgj;
    }

    public String getQd() {
        return qd;
    }

    public String getZd() {
        return zd;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }
}
