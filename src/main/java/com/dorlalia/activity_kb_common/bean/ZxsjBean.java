/*
 * Holds four strings with getters and setters; with no constructor declared, only the default one
 * exists, so every field is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZxsjBean {

    private String sj;
    private String lx;
    private String dm;
    private String bz;

    public String getBz() {
        return bz;
    }

    public String getDm() {
        return dm;
    }

    public String getLx() {
        return lx;
    }

    public String getSj() {
        return sj;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
}
