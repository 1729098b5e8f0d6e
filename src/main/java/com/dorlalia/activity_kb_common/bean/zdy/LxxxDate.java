/*
 * Holds bh, jtgj, qd and zd with a string xs, and getIshg reports whether the fields satisfy the
 * rule xs selects.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class LxxxDate {

    private String jtgj = "";
    private String bh = "";
    private String qd = "";
    private String zd = "";
    private String xs="0";

    // When xs is "0" all four fields must be filled in
    public boolean getIshg() {
        // Any xs other than "0" returns true unchecked: xs "1" with every field empty gives true,
        // xs "0" with only qd empty gives false; a null xs or field stored through a setter throws
        // NullPointerException here.
        if (this.xs.equals("0")) {
            if (jtgj.isEmpty() || bh.isEmpty() || qd.isEmpty() || zd.isEmpty()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public String getBh() {
        return bh;
    }

    public String getJtgj() {
        return jtgj;
    }

    public String getQd() {
        return qd;
    }

    public String getXs() {
        return xs;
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

    public void setXs(String xs) {
        this.xs = xs;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }
}
