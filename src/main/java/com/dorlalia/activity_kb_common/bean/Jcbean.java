/*
 * Describes one item with ten text fields set by the full constructor, plus a separate sfzctx flag
 * that the constructor never touches. Fields are declared below the accessors, and all except
 * sfzctx start as null. toString lists the ten constructor fields and leaves out sfzctx.
 */
package com.dorlalia.activity_kb_common.bean;

public class Jcbean {

    /**
     * Starts as an empty string rather than null, so getSfzctx returns "" for objects built by
     * either constructor until setSfzctx is called.
     */
    private String sfzctx="";

    public Jcbean() {
    }

    /**
     * Argument order matches the field order below. All ten are Strings, so swapping two still
     * compiles and shows up only in the stored values.
     */
    public Jcbean(String jcdm, String jcmc, String ISBN, String bb, String bk, String zz, String dj, String cbny, String jclb, String xzzt) {
        this.jcdm = jcdm;
        this.jcmc = jcmc;
        this.ISBN = ISBN;
        this.bb = bb;
        this.bk = bk;
        this.zz = zz;
        this.dj = dj;
        this.cbny = cbny;
        this.jclb = jclb;
        this.xzzt = xzzt;
    }
    public String getSfzctx() {
        return sfzctx;
    }

    public void setSfzctx(String sfzctx) {
        this.sfzctx = sfzctx;
    }
    public String getBb() {
        return bb;
    }

    public String getBk() {
        return bk;
    }

    public String getCbny() {
        return cbny;
    }

    public String getDj() {
        return dj;
    }

    public String getISBN() {
        return ISBN;
    }

    public String getJcdm() {
        return jcdm;
    }

    public String getJclb() {
        return jclb;
    }

    public String getJcmc() {
        return jcmc;
    }

    public String getXzzt() {
        return xzzt;
    }

    public String getZz() {
        return zz;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public void setCbny(String cbny) {
        this.cbny = cbny;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public void setJcdm(String jcdm) {
        this.jcdm = jcdm;
    }

    public void setJclb(String jclb) {
        this.jclb = jclb;
    }

    public void setJcmc(String jcmc) {
        this.jcmc = jcmc;
    }

    public void setXzzt(String xzzt) {
        this.xzzt = xzzt;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    private String jcdm;
    private String jcmc;
    private String ISBN;
    private String bb;
    private String bk;
    private String zz;
    private String dj;
    private String cbny;
    private String jclb;
    private String xzzt;//教材去向


    /**
     * Each field is quoted, so a null shows as 'null' and an empty string as '', which keeps the
     * two cases apart in logs.
     */
    @Override
    public String toString() {
        return "Jcbean{" +
                "jcdm='" + jcdm + '\'' +
                ", jcmc='" + jcmc + '\'' +
                ", ISBN='" + ISBN + '\'' +
                ", bb='" + bb + '\'' +
                ", bk='" + bk + '\'' +
                ", zz='" + zz + '\'' +
                ", dj='" + dj + '\'' +
                ", cbny='" + cbny + '\'' +
                ", jclb='" + jclb + '\'' +
                ", xzzt='" + xzzt + '\'' +
                '}';
    }
}
