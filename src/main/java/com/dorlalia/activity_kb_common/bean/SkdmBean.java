/*
 * Holds four strings set together through its only constructor, with setters to replace any one of
 * them afterwards; no method validates or combines them.
 */
package com.dorlalia.activity_kb_common.bean;

public class SkdmBean {
    private  String zc;
    private  String rq;
    private  String jcdm;
    private  String jcxx;

    /**
     * There is no no-argument constructor, so all four values must be supplied when the object is
     * created, with nulls stored as given.
     */
    public SkdmBean(String zc, String rq, String jcdm, String jcxx) {
        this.zc = zc;
        this.rq = rq;
        this.jcdm = jcdm;
        this.jcxx = jcxx;
    }

    public String getJcdm() {
        return jcdm;
    }

    public String getJcxx() {
        return jcxx;
    }

    public String getRq() {
        return rq;
    }

    public String getZc() {
        return zc;
    }

    public void setJcdm(String jcdm) {
        this.jcdm = jcdm;
    }

    public void setJcxx(String jcxx) {
        this.jcxx = jcxx;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }
}
