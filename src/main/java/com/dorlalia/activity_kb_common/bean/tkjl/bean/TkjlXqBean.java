/*
 * Holds nine String values for one detail record with plain getters and setters; nothing parses,
 * trims or checks them.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

public class TkjlXqBean {
    /**
     * cdxsrs and ztxsrs are stored as text, so counting or comparing them as numbers needs parsing
     * first, and null must be handled.
     */
    private String cdxsrs;
    private String pjcj;
    private String skjcmc;
    /**
     * tkdd, tkddmc and pjcj share names with fields in TkjlLbBean but are separate copies; setting
     * one here does not touch the other.
     */
    private String tkdd;
    private String tkddmc;
    private String tkpy;
    /**
     * tqrq is a plain String too, with no date format enforced.
     */
    private String tqrq;
    private String yjjjy;
    private String ztxsrs;

    public String getCdxsrs() {
        return cdxsrs;
    }

    public String getPjcj() {
        return pjcj;
    }

    public String getSkjcmc() {
        return skjcmc;
    }

    public String getTkdd() {
        return tkdd;
    }

    public String getTkddmc() {
        return tkddmc;
    }

    public String getTkpy() {
        return tkpy;
    }

    public String getTqrq() {
        return tqrq;
    }

    public String getYjjjy() {
        return yjjjy;
    }

    public String getZtxsrs() {
        return ztxsrs;
    }

    public void setCdxsrs(String cdxsrs) {
        this.cdxsrs = cdxsrs;
    }

    public void setPjcj(String pjcj) {
        this.pjcj = pjcj;
    }

    public void setSkjcmc(String skjcmc) {
        this.skjcmc = skjcmc;
    }

    public void setTkdd(String tkdd) {
        this.tkdd = tkdd;
    }

    public void setTkddmc(String tkddmc) {
        this.tkddmc = tkddmc;
    }

    public void setTkpy(String tkpy) {
        this.tkpy = tkpy;
    }

    public void setTqrq(String tqrq) {
        this.tqrq = tqrq;
    }

    public void setYjjjy(String yjjjy) {
        this.yjjjy = yjjjy;
    }

    public void setZtxsrs(String ztxsrs) {
        this.ztxsrs = ztxsrs;
    }
}
