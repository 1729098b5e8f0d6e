/*
 * Holds five strings for one row, with a no-argument constructor that leaves them null and a full
 * constructor that sets all five. toString prints them in declaration order.
 */
package com.dorlalia.activity_kb_common.bean;

public class Zxjgb {

    private String mc;
    private String xianx;
    private String yix;
    private String kex;
    private String zhid;

    public Zxjgb() {

    }

    /**
     * The order is mc, xianx, yix, kex, zhid, matching the declarations; all are Strings, so
     * swapped arguments compile unnoticed.
     */
    public Zxjgb(String mc, String xianx, String yix, String kex, String zhid) {
        this.mc = mc;
        this.xianx = xianx;
        this.yix = yix;
        this.kex = kex;
        this.zhid = zhid;
    }

    public String getKex() {
        return kex;
    }

    public String getMc() {
        return mc;
    }

    public String getXianx() {
        return xianx;
    }

    public String getYix() {
        return yix;
    }

    public String getZhid() {
        return zhid;
    }

    public void setKex(String kex) {
        this.kex = kex;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setXianx(String xianx) {
        this.xianx = xianx;
    }

    public void setYix(String yix) {
        this.yix = yix;
    }

    public void setZhid(String zhid) {
        this.zhid = zhid;
    }

    /**
     * A null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Zxjgb{" +
                "mc='" + mc + '\'' +
                ", xianx='" + xianx + '\'' +
                ", yix='" + yix + '\'' +
                ", kex='" + kex + '\'' +
                ", zhid='" + zhid + '\'' +
                '}';
    }
}
