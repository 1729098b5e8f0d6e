/*
 * Mutable record of thirteen String fields, each with a getter and setter. Twelve are plain values
 * that start as null; xlrqbcjcyxtj is the exception, since the no-argument and twelve-argument
 * constructors set it to an empty string and only the thirteen-argument constructor or its setter
 * puts another value there. toString prints the twelve ordinary fields and leaves xlrqbcjcyxtj
 * out.
 */
package com.dorlalia.activity_kb_common.bean;

public class KccjlrKclbBean  {
    private String kcbh;
    private String kcmc;
    private String xf;
    private String zxs;
    private String skbj;
    private String skbh;
    private String hbxx;
    private String xlcjrs;
    private String ylcjrs;
    private String wlcjrs;
    private String zt;
    private String ztsm;
    /**
     * Two of the three constructors give this field a non-null start; for example, new
     * KccjlrKclbBean().getXlrqbcjcyxtj() returns an empty string while getKcbh() on the same
     * object returns null.
     */
    private String xlrqbcjcyxtj;

    public KccjlrKclbBean() {
        xlrqbcjcyxtj="";
    }

    /**
     * Takes the twelve ordinary fields in their declaration order, kcbh through ztsm, and sets
     * xlrqbcjcyxtj to an empty string; because every parameter is String, a misplaced argument
     * compiles silently.
     */
    public KccjlrKclbBean(String kcbh, String kcmc, String xf, String zxs, String skbj, String skbh, String hbxx, String xlcjrs, String ylcjrs, String wlcjrs, String zt, String ztsm) {
        xlrqbcjcyxtj="";
        this.kcbh = kcbh;
        this.kcmc = kcmc;
        this.xf = xf;
        this.zxs = zxs;
        this.skbj = skbj;
        this.skbh = skbh;
        this.hbxx = hbxx;
        this.xlcjrs = xlcjrs;
        this.ylcjrs = ylcjrs;
        this.wlcjrs = wlcjrs;
        this.zt = zt;
        this.ztsm = ztsm;
    }

    /**
     * Same as the twelve-argument form but copies xlrqbcjcyxtj from the last argument without the
     * empty-string default, so passing null here leaves that field null.
     */
    public KccjlrKclbBean(String kcbh, String kcmc, String xf, String zxs, String skbj, String skbh, String hbxx, String xlcjrs, String ylcjrs, String wlcjrs, String zt, String ztsm, String xlrqbcjcyxtj) {
        this.kcbh = kcbh;
        this.kcmc = kcmc;
        this.xf = xf;
        this.zxs = zxs;
        this.skbj = skbj;
        this.skbh = skbh;
        this.hbxx = hbxx;
        this.xlcjrs = xlcjrs;
        this.ylcjrs = ylcjrs;
        this.wlcjrs = wlcjrs;
        this.zt = zt;
        this.ztsm = ztsm;
        this.xlrqbcjcyxtj = xlrqbcjcyxtj;
    }

    public String getHbxx() {
        return hbxx;
    }

    public String getKcbh() {
        return kcbh;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getSkbh() {
        return skbh;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getWlcjrs() {
        return wlcjrs;
    }

    public String getXf() {
        return xf;
    }

    public String getXlcjrs() {
        return xlcjrs;
    }

    public String getXlrqbcjcyxtj() {
        return xlrqbcjcyxtj;
    }

    public String getYlcjrs() {
        return ylcjrs;
    }

    public String getZt() {
        return zt;
    }

    public String getZtsm() {
        return ztsm;
    }

    public String getZxs() {
        return zxs;
    }

    public void setHbxx(String hbxx) {
        this.hbxx = hbxx;
    }

    public void setKcbh(String kcbh) {
        this.kcbh = kcbh;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setSkbh(String skbh) {
        this.skbh = skbh;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setWlcjrs(String wlcjrs) {
        this.wlcjrs = wlcjrs;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXlcjrs(String xlcjrs) {
        this.xlcjrs = xlcjrs;
    }

    public void setXlrqbcjcyxtj(String xlrqbcjcyxtj) {
        this.xlrqbcjcyxtj = xlrqbcjcyxtj;
    }

    public void setYlcjrs(String ylcjrs) {
        this.ylcjrs = ylcjrs;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setZtsm(String ztsm) {
        this.ztsm = ztsm;
    }

    public void setZxs(String zxs) {
        this.zxs = zxs;
    }

    @Override
    public String toString() {
        // xlrqbcjcyxtj is not printed, so two beans that differ only in that field produce the
        // same text.
        return "KccjlrKclbBean{" +
                "kcbh='" + kcbh + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", xf='" + xf + '\'' +
                ", zxs='" + zxs + '\'' +
                ", skbj='" + skbj + '\'' +
                ", skbh='" + skbh + '\'' +
                ", hbxx='" + hbxx + '\'' +
                ", xlcjrs='" + xlcjrs + '\'' +
                ", ylcjrs='" + ylcjrs + '\'' +
                ", wlcjrs='" + wlcjrs + '\'' +
                ", zt='" + zt + '\'' +
                ", ztsm='" + ztsm + '\'' +
                '}';
    }
}
