/*
 * Carries six String fields of a single record through plain get and set pairs. Nothing converts
 * or checks them.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

public class RdjjfzXqBean {


    /**
     * Every field is a String whatever it holds, so any ordering or arithmetic on the values needs
     * parsing by the reader, and unset fields read as null.
     */
    private String xb;
    private String tyrdrq;
    private String rdyj;
    private String yhzh;
    private String xm;
    private String tjrdsqsrq;

    public String getRdyj() {
        return rdyj;
    }

    public String getTjrdsqsrq() {
        return tjrdsqsrq;
    }

    public String getTyrdrq() {
        return tyrdrq;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setRdyj(String rdyj) {
        this.rdyj = rdyj;
    }

    public void setTjrdsqsrq(String tjrdsqsrq) {
        this.tjrdsqsrq = tjrdsqsrq;
    }

    public void setTyrdrq(String tyrdrq) {
        this.tyrdrq = tyrdrq;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
