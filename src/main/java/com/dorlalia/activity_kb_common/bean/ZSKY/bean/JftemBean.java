/*
 * Holds eleven string fields for one record. The only constructor fills ten of them, and all
 * eleven can be changed afterwards through setters.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

public class JftemBean {
    /**
     * yf is not a constructor parameter, so it stays null until setYf is called.
     */
    private String yf;
    private String szlx;
    private String fsrq;
    private String je;
    private String dh;
    private String jflx;
    private String lkdw;
    private String zcr;
    private String zclb;
    private String zbdw;
    private String bz;

    /**
     * Assigns the ten arguments to the fields of the same names, in the order szlx, fsrq, je, dh,
     * jflx, lkdw, zcr, zclb, zbdw, bz. All are Strings, so arguments passed in the wrong order
     * compile without error and land in the wrong fields. Declaring this constructor removes the
     * default no-argument one, so new JftemBean() does not compile.
     */
    public JftemBean(String szlx, String fsrq, String je, String dh, String jflx, String lkdw, String zcr, String zclb, String zbdw, String bz) {
        this.szlx = szlx;
        this.fsrq = fsrq;
        this.je = je;
        this.dh = dh;
        this.jflx = jflx;
        this.lkdw = lkdw;
        this.zcr = zcr;
        this.zclb = zclb;
        this.zbdw = zbdw;
        this.bz = bz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public String getFsrq() {
        return fsrq;
    }

    public void setFsrq(String fsrq) {
        this.fsrq = fsrq;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getJflx() {
        return jflx;
    }

    public void setJflx(String jflx) {
        this.jflx = jflx;
    }

    public String getLkdw() {
        return lkdw;
    }

    public void setLkdw(String lkdw) {
        this.lkdw = lkdw;
    }

    public String getSzlx() {
        return szlx;
    }

    public void setSzlx(String szlx) {
        this.szlx = szlx;
    }

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
    }

    public String getZbdw() {
        return zbdw;
    }

    public void setZbdw(String zbdw) {
        this.zbdw = zbdw;
    }

    public String getZclb() {
        return zclb;
    }

    public void setZclb(String zclb) {
        this.zclb = zclb;
    }

    public String getZcr() {
        return zcr;
    }

    public void setZcr(String zcr) {
        this.zcr = zcr;
    }
}
