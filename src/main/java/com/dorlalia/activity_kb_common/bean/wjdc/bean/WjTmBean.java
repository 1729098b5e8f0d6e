/*
 * Holds one entry with five String fields plus a list of Tmxx options; tmid and zqda start as
 * empty strings, the rest as null. setBean copies another entry's content into this one, and
 * toString prints that content.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class WjTmBean {
    private String tmid = "";
    private String tx;
    private String tg;
    private String jx;
    private String zqda = "";
    private String fz;
    private List<Tmxx> xxinfo;


    /**
     * Copies every field except tmid, so the receiver keeps its own tmid; xxinfo is shared by
     * reference, so later edits to that list show in both objects. A null argument throws
     * NullPointerException at the first getter call.
     */
    public void setBean(WjTmBean wjTmBean) {
        tx = wjTmBean.getTx();
        tg = wjTmBean.getTg();
        jx = wjTmBean.getJx();
        zqda = wjTmBean.getZqda();
        fz = wjTmBean.getFz();
        xxinfo = wjTmBean.getXxinfo();
    }


    public String getFz() {
        return fz;
    }

    public String getJx() {
        return jx;
    }

    public String getTg() {
        return tg;
    }

    public String getTmid() {
        return tmid;
    }

    public String getTx() {
        return tx;
    }

    public List<Tmxx> getXxinfo() {
        return xxinfo;
    }

    public String getZqda() {
        return zqda;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setXxinfo(List<Tmxx> xxinfo) {
        this.xxinfo = xxinfo;
    }

    public void setZqda(String zqda) {
        this.zqda = zqda;
    }

    @Override
    public String toString() {
        // tmid is left out, so two entries differing only in tmid print the same; xxinfo prints
        // through the list's own toString, or as "null".
        return "WjTmBean{" +
                "tx='" + tx + '\'' +
                ", tg='" + tg + '\'' +
                ", jx='" + jx + '\'' +
                ", zqda='" + zqda + '\'' +
                ", fz='" + fz + '\'' +
                ", xxinfo=" + xxinfo +
                '}';
    }
}
