/*
 * Holds a record of seventeen strings, most with their meaning noted beside the field, built
 * through an empty constructor, a 15-argument one, a 17-argument one, or setters. The two longer
 * constructors differ in more than the added kssj and jssj: they take lxfs and sqly in opposite
 * positions. A call to the short form therefore cannot be moved to the long form just by appending
 * two arguments.
 */
package com.dorlalia.activity_kb_common.bean;

public class Fssxbm {
    private String xn1;//学年1
    private String xm;//姓名
    private String xh;//学号
    private String dwmc;//单位名称
    private String dwdz;//单位地址
    private String sxgw;//实习岗位
    private String qyzdjs;//签约指导1
    private String lxfs;//联系1
    private String sqly;//申请1
    private String sxnr;//实习内容1
    private String sxlxfs;//实习联系1
    private String bz1;//备注1
    private String bz;//备注
    private String cz;
    private String shzt;//审核状态

    /**
     * Set only by the 17-argument constructor or by setKssj and setJssj.
     */
    private String kssj;//开始时间
    private String jssj;//结束时间

    /**
     * All seventeen fields stay null until set.
     */
    public Fssxbm() {
    }

    /**
     * Takes lxfs as the eighth argument and sqly as the ninth; kssj and jssj are not set and stay
     * null.
     */
    public Fssxbm(String xn1, String xm, String xh, String dwmc, String dwdz, String sxgw, String qyzdjs, String lxfs, String sqly, String sxnr, String sxlxfs, String bz1, String bz, String cz, String shzt) {
        this.xn1 = xn1;
        this.xm = xm;
        this.xh = xh;
        this.dwmc = dwmc;
        this.dwdz = dwdz;
        this.sxgw = sxgw;
        this.qyzdjs = qyzdjs;
        this.lxfs = lxfs;
        this.sqly = sqly;
        this.sxnr = sxnr;
        this.sxlxfs = sxlxfs;
        this.bz1 = bz1;
        this.bz = bz;
        this.cz = cz;
        this.shzt = shzt;
    }

    /**
     * Swaps the eighth and ninth arguments relative to the 15-argument constructor: here sqly
     * comes eighth and lxfs ninth. A call passing a then b in those positions stores a in lxfs
     * under the short form but in sqly here.
     */
    public Fssxbm(String xn1, String xm, String xh, String dwmc, String dwdz, String sxgw, String qyzdjs, String sqly, String lxfs, String sxnr, String sxlxfs, String bz1, String bz, String cz, String shzt, String kssj, String jssj) {
        this.xn1 = xn1;
        this.xm = xm;
        this.xh = xh;
        this.dwmc = dwmc;
        this.dwdz = dwdz;
        this.sxgw = sxgw;
        this.qyzdjs = qyzdjs;
        this.sqly = sqly;
        this.lxfs = lxfs;
        this.sxnr = sxnr;
        this.sxlxfs = sxlxfs;
        this.bz1 = bz1;
        this.bz = bz;
        this.cz = cz;
        this.shzt = shzt;
        this.kssj = kssj;
        this.jssj = jssj;
    }

    public String getBz() {
        return bz;
    }

    public String getBz1() {
        return bz1;
    }

    public String getCz() {
        return cz;
    }

    public String getDwdz() {
        return dwdz;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getJssj() {
        return jssj;
    }

    public String getKssj() {
        return kssj;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getQyzdjs() {
        return qyzdjs;
    }

    public String getShzt() {
        return shzt;
    }

    public String getSqly() {
        return sqly;
    }

    public String getSxgw() {
        return sxgw;
    }

    public String getSxlxfs() {
        return sxlxfs;
    }

    public String getSxnr() {
        return sxnr;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXn1() {
        return xn1;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setBz1(String bz1) {
        this.bz1 = bz1;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public void setDwdz(String dwdz) {
        this.dwdz = dwdz;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setQyzdjs(String qyzdjs) {
        this.qyzdjs = qyzdjs;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public void setSqly(String sqly) {
        this.sqly = sqly;
    }

    public void setSxgw(String sxgw) {
        this.sxgw = sxgw;
    }

    public void setSxlxfs(String sxlxfs) {
        this.sxlxfs = sxlxfs;
    }

    public void setSxnr(String sxnr) {
        this.sxnr = sxnr;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXn1(String xn1) {
        this.xn1 = xn1;
    }

    /**
     * Lists fields in declaration order, which differs from the 17-argument constructor's order at
     * lxfs and sqly.
     */
    @Override
    public String toString() {
        return "Fssxbm{" +
                "xn1='" + xn1 + '\'' +
                ", xm='" + xm + '\'' +
                ", xh='" + xh + '\'' +
                ", dwmc='" + dwmc + '\'' +
                ", dwdz='" + dwdz + '\'' +
                ", sxgw='" + sxgw + '\'' +
                ", qyzdjs='" + qyzdjs + '\'' +
                ", lxfs='" + lxfs + '\'' +
                ", sqly='" + sqly + '\'' +
                ", sxnr='" + sxnr + '\'' +
                ", sxlxfs='" + sxlxfs + '\'' +
                ", bz1='" + bz1 + '\'' +
                ", bz='" + bz + '\'' +
                ", cz='" + cz + '\'' +
                ", shzt='" + shzt + '\'' +
                ", kssj='" + kssj + '\'' +
                ", jssj='" + jssj + '\'' +
                '}';
    }
}
