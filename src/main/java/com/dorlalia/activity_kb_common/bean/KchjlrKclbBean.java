/*
 * Mutable record of fourteen String fields with a getter and setter each, built empty or through
 * one of two long constructors. xlrqbcjcyxtj stands apart: the no-argument and thirteen-argument
 * constructors set it to an empty string, only the fourteen-argument constructor or
 * setXlrqbcjcyxtj gives it another value, and toString leaves it out while printing the other
 * thirteen.
 */
package com.dorlalia.activity_kb_common.bean;

public class KchjlrKclbBean  {

    private String hjbh;
    private String hjmc;
    private String lb;
    private String xf;
    private String zs;
    private String xzbjdm;
    private String xzbjmc;
    private String zc;
    private String xlcjrs;
    private String ylcjrs;
    private String wlcjrs;
    private String zt;
    private String ztsm;
    /**
     * For example, new KchjlrKclbBean().getXlrqbcjcyxtj() returns an empty string where getHjbh()
     * on the same object returns null.
     */
    private String xlrqbcjcyxtj;

    public KchjlrKclbBean() {
        xlrqbcjcyxtj="";
    }

    /**
     * The first two parameters are hjmc then hjbh, the reverse of the field and toString order;
     * every parameter is String, so swapping them at a call site compiles and silently exchanges
     * the two values.
     */
    public KchjlrKclbBean(String hjmc, String hjbh, String lb, String xf, String zs, String xzbjdm, String xzbjmc, String zc, String xlcjrs, String ylcjrs, String wlcjrs, String zt, String ztsm) {
        xlrqbcjcyxtj="";
        this.hjmc = hjmc;
        this.hjbh = hjbh;
        this.lb = lb;
        this.xf = xf;
        this.zs = zs;
        this.xzbjdm = xzbjdm;
        this.xzbjmc = xzbjmc;
        this.zc = zc;
        this.xlcjrs = xlcjrs;
        this.ylcjrs = ylcjrs;
        this.wlcjrs = wlcjrs;
        this.zt = zt;
        this.ztsm = ztsm;
    }

    /**
     * Shares the thirteen-argument parameter order, hjmc first, and copies xlrqbcjcyxtj from the
     * last argument with no empty-string default, so a null there stays null.
     */
    public KchjlrKclbBean(String hjmc, String hjbh, String lb, String xf, String zs, String xzbjdm, String xzbjmc, String zc, String xlcjrs, String ylcjrs, String wlcjrs, String zt, String ztsm, String xlrqbcjcyxtj) {
        this.hjmc = hjmc;
        this.hjbh = hjbh;
        this.lb = lb;
        this.xf = xf;
        this.zs = zs;
        this.xzbjdm = xzbjdm;
        this.xzbjmc = xzbjmc;
        this.zc = zc;
        this.xlcjrs = xlcjrs;
        this.ylcjrs = ylcjrs;
        this.wlcjrs = wlcjrs;
        this.zt = zt;
        this.ztsm = ztsm;
        this.xlrqbcjcyxtj = xlrqbcjcyxtj;
    }

    public String getHjbh() {
        return hjbh;
    }

    public String getHjmc() {
        return hjmc;
    }

    public String getLb() {
        return lb;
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

    public String getXzbjdm() {
        return xzbjdm;
    }

    public String getXzbjmc() {
        return xzbjmc;
    }

    public String getYlcjrs() {
        return ylcjrs;
    }

    public String getZc() {
        return zc;
    }

    public String getZs() {
        return zs;
    }

    public String getZt() {
        return zt;
    }

    public String getZtsm() {
        return ztsm;
    }

    public void setHjbh(String hjbh) {
        this.hjbh = hjbh;
    }

    public void setHjmc(String hjmc) {
        this.hjmc = hjmc;
    }

    public void setLb(String lb) {
        this.lb = lb;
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

    public void setXzbjdm(String xzbjdm) {
        this.xzbjdm = xzbjdm;
    }

    public void setXzbjmc(String xzbjmc) {
        this.xzbjmc = xzbjmc;
    }

    public void setYlcjrs(String ylcjrs) {
        this.ylcjrs = ylcjrs;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setZtsm(String ztsm) {
        this.ztsm = ztsm;
    }

    @Override
    public String toString() {
        // Prints hjbh before hjmc, unlike the constructors' order, and omits xlrqbcjcyxtj, so
        // beans differing only in that field print alike.
        return "KchjlrKclbBean{" +
                "hjbh='" + hjbh + '\'' +
                ", hjmc='" + hjmc + '\'' +
                ", lb='" + lb + '\'' +
                ", xf='" + xf + '\'' +
                ", zs='" + zs + '\'' +
                ", xzbjdm='" + xzbjdm + '\'' +
                ", xzbjmc='" + xzbjmc + '\'' +
                ", zc='" + zc + '\'' +
                ", xlcjrs='" + xlcjrs + '\'' +
                ", ylcjrs='" + ylcjrs + '\'' +
                ", wlcjrs='" + wlcjrs + '\'' +
                ", zt='" + zt + '\'' +
                ", ztsm='" + ztsm + '\'' +
                '}';
    }
}
