/*
 * Stores two coordinates la and lo as doubles with a title, an address, the address parts addsf,
 * addds, addq and addjd, and the strings lxr and lxrdh, all through plain accessors.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class DwBean {

    /**
     * Primitive doubles, so an instance built with the no-argument constructor reports 0.0 for
     * both rather than null.
     */
    private double la;
    private double lo;
    private String title;
    private String address;
    private String addsf;
    private String addds;
    private String addq;
    /**
     * addjd alone starts as ""; no constructor sets it, so it stays "" unless setAddjd is called,
     * while the other strings default to null.
     */
    private  String addjd="";
    private String lxr;
    private String lxrdh;

    public DwBean() {
    }

    /**
     * Arguments come as lo before la, but each is stored in its same-named field, so swapping them
     * at a call site silently swaps the coordinates.
     */
    public DwBean(String title, double lo, double la, String address) {
        this.title = title;
        this.la = la;
        this.lo = lo;
        this.address = address;
    }

    public DwBean(String title, double lo, double la, String address, String addsf, String addds, String addq) {
        this.title = title;
        this.la = la;
        this.lo = lo;
        this.address = address;
        this.addsf = addsf;
        this.addds = addds;
        this.addq = addq;
    }

    public double getLa() {
        return la;
    }

    public void setLa(double la) {
        this.la = la;
    }

    public double getLo() {
        return lo;
    }

    public void setLo(double lo) {
        this.lo = lo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddsf() {
        return addsf;
    }

    public void setAddsf(String addsf) {
        this.addsf = addsf;
    }

    public String getAddds() {
        return addds;
    }

    public void setAddds(String addds) {
        this.addds = addds;
    }

    public String getAddq() {
        return addq;
    }

    public void setAddq(String addq) {
        this.addq = addq;
    }

    public String getAddjd() {
        return addjd;
    }

    public void setAddjd(String addjd) {
        this.addjd = addjd;
    }


    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxrdh() {
        return lxrdh;
    }

    public void setLxrdh(String lxrdh) {
        this.lxrdh = lxrdh;
    }
}
