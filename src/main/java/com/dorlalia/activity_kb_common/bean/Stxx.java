/*
 * Holds one record with twelve String fields and a list of StzwBean entries, built either field by
 * field through setters or all at once by the thirteen-argument constructor. Nothing is validated
 * or derived. toString prints every field in declaration order and, for stzw, the list's own
 * string form, which calls StzwBean.toString on each entry.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

//社团信息
public class Stxx {
    private String stid;

    private String stmc;

    private String stdj;

    private String zgbm;

    private String clsj;

    private String fqr;

    private String stxz;

    private String stgm;

    private String jrsj;

    private String stzz;

    private String bz;

    private String cz;

    /**
     * Stored by reference as given; the list may be null, in which case toString prints stzw=null.
     */
    private List<StzwBean> stzw;

    /**
     * Leaves every field null until its setter is called.
     */
    public Stxx() {
    }

    /**
     * The first twelve parameters are all String, so passing two of them in the wrong order
     * compiles and silently swaps those fields; check against the declaration order (stid through
     * cz, then stzw).
     */
    public Stxx(String stid, String stmc, String stdj, String zgbm, String clsj, String fqr, String stxz, String stgm, String jrsj, String stzz, String bz, String cz, List<StzwBean> stzw) {
        this.stid = stid;
        this.stmc = stmc;
        this.stdj = stdj;
        this.zgbm = zgbm;
        this.clsj = clsj;
        this.fqr = fqr;
        this.stxz = stxz;
        this.stgm = stgm;
        this.jrsj = jrsj;
        this.stzz = stzz;
        this.bz = bz;
        this.cz = cz;
        this.stzw = stzw;
    }

    public String getBz() {
        return bz;
    }

    public String getClsj() {
        return clsj;
    }

    public String getCz() {
        return cz;
    }

    public String getFqr() {
        return fqr;
    }

    public String getJrsj() {
        return jrsj;
    }

    public String getStdj() {
        return stdj;
    }

    public String getStgm() {
        return stgm;
    }

    public String getStid() {
        return stid;
    }

    public String getStmc() {
        return stmc;
    }

    public String getStxz() {
        return stxz;
    }

    public List<StzwBean> getStzw() {
        return stzw;
    }

    public String getStzz() {
        return stzz;
    }

    public String getZgbm() {
        return zgbm;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public void setFqr(String fqr) {
        this.fqr = fqr;
    }

    public void setJrsj(String jrsj) {
        this.jrsj = jrsj;
    }

    public void setStdj(String stdj) {
        this.stdj = stdj;
    }

    public void setStgm(String stgm) {
        this.stgm = stgm;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public void setStmc(String stmc) {
        this.stmc = stmc;
    }

    public void setStxz(String stxz) {
        this.stxz = stxz;
    }

    /**
     * Replaces the list reference; the previous list is not copied or cleared.
     */
    public void setStzw(List<StzwBean> stzw) {
        this.stzw = stzw;
    }

    public void setStzz(String stzz) {
        this.stzz = stzz;
    }

    public void setZgbm(String zgbm) {
        this.zgbm = zgbm;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, so an unset field shows as
        // stid='null' rather than failing.
        return "Stxx{" +
                "stid='" + stid + '\'' +
                ", stmc='" + stmc + '\'' +
                ", stdj='" + stdj + '\'' +
                ", zgbm='" + zgbm + '\'' +
                ", clsj='" + clsj + '\'' +
                ", fqr='" + fqr + '\'' +
                ", stxz='" + stxz + '\'' +
                ", stgm='" + stgm + '\'' +
                ", jrsj='" + jrsj + '\'' +
                ", stzz='" + stzz + '\'' +
                ", bz='" + bz + '\'' +
                ", cz='" + cz + '\'' +
                ", stzw=" + stzw +
                '}';
    }
}
