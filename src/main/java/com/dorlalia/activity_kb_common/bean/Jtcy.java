/*
 * Plain mutable record of eleven String fields with one getter and one setter each and no other
 * logic; every field is null until its setter runs, and no setter checks, trims or rejects its
 * value.
 */
package com.dorlalia.activity_kb_common.bean;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and filled field
 * by field. With no toString, equals or hashCode, two instances holding the same values are
 * unequal and print in the default Object form.
 */
public class Jtcy {
    private String code;
    private String jtgx;
    private String zw;
    private String gzdw;
    private String lxdz;
    private String lxdh;
    private String xm;
    private String sfzjlx;
    private String sfzjhm;
    private String xb;
    private String fmhzjhr;

    public String getCode() {
        return code;
    }

    public String getFmhzjhr() {
        return fmhzjhr;
    }

    public String getGzdw() {
        return gzdw;
    }

    public String getJtgx() {
        return jtgx;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getSfzjhm() {
        return sfzjhm;
    }

    public String getSfzjlx() {
        return sfzjlx;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getZw() {
        return zw;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFmhzjhr(String fmhzjhr) {
        this.fmhzjhr = fmhzjhr;
    }

    public void setGzdw(String gzdw) {
        this.gzdw = gzdw;
    }

    public void setJtgx(String jtgx) {
        this.jtgx = jtgx;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setLxdz(String lxdz) {
        this.lxdz = lxdz;
    }

    public void setSfzjhm(String sfzjhm) {
        this.sfzjhm = sfzjhm;
    }

    public void setSfzjlx(String sfzjlx) {
        this.sfzjlx = sfzjlx;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }
}
