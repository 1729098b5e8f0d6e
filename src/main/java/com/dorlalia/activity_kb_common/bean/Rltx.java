/*
 * Holds five strings; the four-argument constructor fills all but rltxsj, which only setRltxsj
 * sets.
 */
package com.dorlalia.activity_kb_common.bean;

public class Rltx {
    private String rlmc;
    private String rllx;
    private String rltxlx;
    private String sfqt;
    private String rltxsj;

    /**
     * Leaves every field null.
     */
    public Rltx() {
    }

    /**
     * Takes rltxlx second and rllx third, unlike the field order, so call sites must pass them in
     * this order.
     */
    public Rltx(String rlmc, String rltxlx, String rllx, String sfqt) {
        this.rlmc = rlmc;
        this.rltxlx = rltxlx;
        this.rllx = rllx;
        this.sfqt = sfqt;
    }

    public String getRllx() {
        return rllx;
    }

    public String getRlmc() {
        return rlmc;
    }

    public String getRltxlx() {
        return rltxlx;
    }

    public String getRltxsj() {
        return rltxsj;
    }

    public String getSfqt() {
        return sfqt;
    }

    public void setRllx(String rllx) {
        this.rllx = rllx;
    }

    public void setRlmc(String rlmc) {
        this.rlmc = rlmc;
    }

    public void setRltxlx(String rltxlx) {
        this.rltxlx = rltxlx;
    }

    public void setRltxsj(String rltxsj) {
        this.rltxsj = rltxsj;
    }

    public void setSfqt(String sfqt) {
        this.sfqt = sfqt;
    }

    @Override
    public String toString() {
        // Leaves out rltxsj, so a value set through setRltxsj never appears in this string.
        return "Rltx{" +
                "rlmc='" + rlmc + '\'' +
                ", rllx='" + rllx + '\'' +
                ", rltxlx='" + rltxlx + '\'' +
                ", sfqt='" + sfqt + '\'' +
                '}';
    }
}
