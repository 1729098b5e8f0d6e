/*
 * Holds one row of a list in a mutable bean with seventeen String fields and a boolean ischeck,
 * and CqXsList gathers these rows under resultSet. bjmc, yxbmc and zymc start as the empty string
 * and ischeck starts as false, so these four never read as null unless a setter is given null;
 * every other field starts null.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

/**
 * 考勤学生列表Bean
 **/
public class CqXsBean {
    private String bj;
    /**
     * Because bjmc starts as "", reading it before any set gives an empty string, but
     * setBjmc(null) still stores null since the setter does not guard against it.
     */
    private String bjmc="";
    private String modifyflag;
    private String nj;
    private String ss;
    private String xb;
    private String xh;
    private String xm;
    private String xxdm;
    private String yddh;
    private String yhzh;
    private String yxb;
    /**
     * yxbmc and zymc follow the same rule as bjmc, while bj, yxb and zy start null, so on a fresh
     * object getBj() returns null while getBjmc() returns "".
     */
    private String yxbmc="";
    private String zt;
    private String ztdm;
    private String zy;
    private String zymc="";
    /**
     * The explicit false matches the default for a boolean field; because the getter is named
     * isIscheck, the JavaBeans property name is ischeck.
     */
    private boolean ischeck=false;

    public String getBj() {
        return bj;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getModifyflag() {
        return modifyflag;
    }

    public String getNj() {
        return nj;
    }

    public String getSs() {
        return ss;
    }

    public String getXb() {
        return xb;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYddh() {
        return yddh;
    }

    public String getYhzh() {
        return yhzh;
    }

    public String getYxb() {
        return yxb;
    }

    public String getYxbmc() {
        return yxbmc;
    }

    public String getZt() {
        return zt;
    }

    public String getZtdm() {
        return ztdm;
    }

    public String getZy() {
        return zy;
    }

    public String getZymc() {
        return zymc;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setModifyflag(String modifyflag) {
        this.modifyflag = modifyflag;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYddh(String yddh) {
        this.yddh = yddh;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setYxb(String yxb) {
        this.yxb = yxb;
    }

    public void setYxbmc(String yxbmc) {
        this.yxbmc = yxbmc;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setZtdm(String ztdm) {
        this.ztdm = ztdm;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }
}
