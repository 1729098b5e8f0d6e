/*
 * Holds the same seven string fields as CqltjBean (dm, jc, qdzt, rq, yqdrs, zc, zrs) but has no
 * compareTo, so a list of Qdjl has no natural order and needs an explicit Comparator to sort.
 * Qdjllistreturn carries these rows in its skqd list.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

/**
 * Every field stays null until its setter runs, and only the default constructor exists.
 */
public class Qdjl {
    private String dm;
    private String jc;
    private String qdzt;
    private String rq;
    private String yqdrs;
    private String zc;
    private String zrs;

    public String getDm() {
        return dm;
    }

    public String getJc() {
        return jc;
    }

    public String getQdzt() {
        return qdzt;
    }

    public String getRq() {
        return rq;
    }

    public String getYqdrs() {
        return yqdrs;
    }

    public String getZc() {
        return zc;
    }

    public String getZrs() {
        return zrs;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setQdzt(String qdzt) {
        this.qdzt = qdzt;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setYqdrs(String yqdrs) {
        this.yqdrs = yqdrs;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }
}
