/*
 * Holds twenty-four String fields for one record, each reached only through a plain getter and
 * setter. Every field starts null and keeps whatever is assigned, with no parsing, trimming or
 * check, and without equals or hashCode, instances compare by identity.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

public class TksqSqBean {
    private String bz;
    private String clzt;
    private String fjlj;//附件路径
    /**
     * isty and sftk are strings, not booleans, so a caller testing them compares text and must
     * allow for null.
     */
    private String isty;
    private String kcdm;//课程代码
    private String kcmc;//课程名称
    private String sftk;
    /**
     * shyj, shyj_jwc and shyj_yx are three independent fields; filling one leaves the others as
     * they were, and nothing derives one from another.
     */
    private String shyj;
    private String shyj_jwc;
    private String shyj_yx;
    /**
     * shzt_jwc, shzt_yx and shztm are likewise separate, so code reading one does not see changes
     * made to the others.
     */
    private String shzt_jwc;
    private String shzt_yx;
    private String shztm;//审核状态
    private String skbjdm;//上课班级
    /**
     * sqjlh is text too, and nothing here makes it unique across instances.
     */
    private String sqjlh;
    /**
     * Kept as a String with no date format enforced, so sorting by it compares text character by
     * character.
     */
    private String sqrq;//申请日期
    private String tklb;
    /**
     * tkyy1 and tkyy2 are two fields rather than a list, and either may be null regardless of the
     * other.
     */
    private String tkyy1;
    private String tkyy2;
    private String tkzt;
    private String xn;//学年
    private String xq_m;//学期
    private String yhdm;
    private String ysh;

    public String getBz() {
        return bz;
    }

    public String getClzt() {
        return clzt;
    }

    public String getFjlj() {
        return fjlj;
    }

    public String getIsty() {
        return isty;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getSftk() {
        return sftk;
    }

    public String getShyj() {
        return shyj;
    }

    public String getShyj_jwc() {
        return shyj_jwc;
    }

    public String getShyj_yx() {
        return shyj_yx;
    }

    public String getShzt_jwc() {
        return shzt_jwc;
    }

    public String getShzt_yx() {
        return shzt_yx;
    }

    public String getShztm() {
        return shztm;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getSqjlh() {
        return sqjlh;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getTklb() {
        return tklb;
    }

    public String getTkyy1() {
        return tkyy1;
    }

    public String getTkyy2() {
        return tkyy2;
    }

    public String getTkzt() {
        return tkzt;
    }

    public String getXn() {
        return xn;
    }

    public String getXq_m() {
        return xq_m;
    }

    public String getYhdm() {
        return yhdm;
    }

    public String getYsh() {
        return ysh;
    }

    /**
     * Setters store the argument as it is, so passing null clears the field.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setClzt(String clzt) {
        this.clzt = clzt;
    }

    public void setFjlj(String fjlj) {
        this.fjlj = fjlj;
    }

    public void setIsty(String isty) {
        this.isty = isty;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setSftk(String sftk) {
        this.sftk = sftk;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public void setShyj_jwc(String shyj_jwc) {
        this.shyj_jwc = shyj_jwc;
    }

    public void setShyj_yx(String shyj_yx) {
        this.shyj_yx = shyj_yx;
    }

    public void setShzt_jwc(String shzt_jwc) {
        this.shzt_jwc = shzt_jwc;
    }

    public void setShzt_yx(String shzt_yx) {
        this.shzt_yx = shzt_yx;
    }

    public void setShztm(String shztm) {
        this.shztm = shztm;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setSqjlh(String sqjlh) {
        this.sqjlh = sqjlh;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public void setTklb(String tklb) {
        this.tklb = tklb;
    }

    public void setTkyy1(String tkyy1) {
        this.tkyy1 = tkyy1;
    }

    public void setTkyy2(String tkyy2) {
        this.tkyy2 = tkyy2;
    }

    public void setTkzt(String tkzt) {
        this.tkzt = tkzt;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq_m(String xq_m) {
        this.xq_m = xq_m;
    }

    public void setYhdm(String yhdm) {
        this.yhdm = yhdm;
    }

    public void setYsh(String ysh) {
        this.ysh = ysh;
    }

}
