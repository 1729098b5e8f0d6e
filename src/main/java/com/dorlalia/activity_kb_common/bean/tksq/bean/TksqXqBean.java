/*
 * Holds one record as a flat set of String properties plus a list of ZdyFile attachments, each
 * reached through a plain getter and setter with no validation and no link between fields. Every
 * String field starts as the empty string, so its getter returns "" rather than null until a
 * setter is given null. filearray alone has no initializer and stays null until setFilearray is
 * called. Several values come in parallel forms, an unprefixed field beside q_ and h_ prefixed
 * ones (zc, q_zc, h_zc; jc, q_jc, h_jc; xjxl, q_xjxl, h_xjxl), and nothing here keeps those copies
 * in step.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

import com.dorlalia.activity_kb_common.bean.zdy.ZdyFile;

import java.util.List;

public class TksqXqBean {
    /**
     * The empty-string default lets callers concatenate or compare the value without a null check,
     * as long as no setter has stored null.
     */
    private String sksjdd = "";//上课时间地点

    public String getSksjdd() {
        return sksjdd;
    }

    /**
     * Setters store the argument as given, with no trimming or checks; passing null replaces the
     * empty-string default, so the getter then returns null.
     */
    public void setSksjdd(String Sksjdd) {
        this.sksjdd = Sksjdd;
    }

    private String bz="";//备注
    public String getBz() {
        return bz;
    }
    public void setBz(String bz) {
        this.bz = bz;
    }

    private String zc = "";//周次

    public String getZc() {
        return zc;
    }

    public void setZc(String Zc) {
        this.zc = Zc;
    }

    /**
     * dsz is kept apart from zc above, and setting either one leaves the other unchanged.
     */
    private String dsz="";//单双周

    public String getDsz() {
        return dsz;
    }
    public void setDsz(String dsz) {
        this.dsz = dsz;
    }
    private String q_rkjs = "";//任课教师

    public String getQ_rkjs() {
        return q_rkjs;
    }

    public void setQ_rkjs(String Q_rkjs) {
        this.q_rkjs = Q_rkjs;
    }

    /**
     * This is the only non-String field and the only one without a default, so getFilearray
     * returns null until setFilearray runs; code that iterates it must allow for null.
     */
    private List<ZdyFile> filearray;

    public List<ZdyFile> getFilearray() {
        return filearray;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getFilearray.
     */
    public void setFilearray(List<ZdyFile> array) {
        this.filearray = array;
    }

    /**
     * h_zc is separate from zc and q_zc, and none of the three is derived from another.
     */
    private String h_zc = "";//上课周次

    public String getH_zc() {
        return h_zc;
    }

    public void setH_zc(String H_zc) {
        this.h_zc = H_zc;
    }

    private String kcdm = "";//课程代码

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String Kcdm) {
        this.kcdm = Kcdm;
    }

    private String tkyy1 = "";//停课原因1

    public String getTkyy1() {
        return tkyy1;
    }

    public void setTkyy1(String Tkyy1) {
        this.tkyy1 = Tkyy1;
    }

    private String sftk = "";//是否停课

    public String getSftk() {
        return sftk;
    }

    public void setSftk(String Sftk) {
        this.sftk = Sftk;
    }

    private String tkyy2 = "";//停课原因2

    public String getTkyy2() {
        return tkyy2;
    }

    public void setTkyy2(String Tkyy2) {
        this.tkyy2 = Tkyy2;
    }

    private String q_jc = "";//节次

    public String getQ_jc() {
        return q_jc;
    }

    public void setQ_jc(String Q_jc) {
        this.q_jc = Q_jc;
    }

    private String q_skdd = "";//请选择上课地点

    public String getQ_skdd() {
        return q_skdd;
    }

    public void setQ_skdd(String Q_skdd) {
        this.q_skdd = Q_skdd;
    }

    /**
     * Kept separately from shzt below; setting one leaves the other unchanged.
     */
    private String shztm = "";//审核状态码

    public String getShztm() {
        return shztm;
    }

    public void setShztm(String Shztm) {
        this.shztm = Shztm;
    }

    private String xjxl = "";//星期

    public String getXjxl() {
        return xjxl;
    }

    public void setXjxl(String Xjxl) {
        this.xjxl = Xjxl;
    }

    private String sjh = "";//审批人手机号

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String Sjh) {
        this.sjh = Sjh;
    }

    private String h_lsjs = "";//上课老师

    public String getH_lsjs() {
        return h_lsjs;
    }

    public void setH_lsjs(String H_lsjs) {
        this.h_lsjs = H_lsjs;
    }

    private String shzt = "";//审核状态

    public String getShzt() {
        return shzt;
    }

    public void setShzt(String Shzt) {
        this.shzt = Shzt;
    }

    /**
     * h_zcxl is its own field, not built from h_zc and h_xjxl, so setting those two does not
     * change it.
     */
    private String h_zcxl = "";//上课周次 星期

    public String getH_zcxl() {
        return h_zcxl;
    }

    public void setH_zcxl(String H_zcxl) {
        this.h_zcxl = H_zcxl;
    }

    private String h_xjxl = "";//上课星期

    public String getH_xjxl() {
        return h_xjxl;
    }

    public void setH_xjxl(String H_xjxl) {
        this.h_xjxl = H_xjxl;
    }

    private String h_skdd = "";//上课地点

    public String getH_skdd() {
        return h_skdd;
    }

    public void setH_skdd(String H_skdd) {
        this.h_skdd = H_skdd;
    }

    private String tkxs = "";//停课形式

    public String getTkxs() {
        return tkxs;
    }

    public void setTkxs(String Tkxs) {
        this.tkxs = Tkxs;
    }

    /**
     * fjmc and fjlj are plain strings, independent of filearray; setting the list does not fill
     * them, and setting them does not fill the list.
     */
    private String fjmc = "";//附件名称

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String Fjmc) {
        this.fjmc = Fjmc;
    }

    private String skbjdm = "";//上课班级代码

    public String getSkbjdm() {
        return skbjdm;
    }

    public void setSkbjdm(String Skbjdm) {
        this.skbjdm = Skbjdm;
    }

    private String q_xjxl = "";//星期

    public String getQ_xjxl() {
        return q_xjxl;
    }

    public void setQ_xjxl(String Q_xjxl) {
        this.q_xjxl = Q_xjxl;
    }

    private String jc = "";//节次

    public String getJc() {
        return jc;
    }

    public void setJc(String Jc) {
        this.jc = Jc;
    }

    private String fjlj = "";//附件路径

    public String getFjlj() {
        return fjlj;
    }

    public void setFjlj(String Fjlj) {
        this.fjlj = Fjlj;
    }

    private String q_zc = "";//请选择周次

    public String getQ_zc() {
        return q_zc;
    }

    public void setQ_zc(String Q_zc) {
        this.q_zc = Q_zc;
    }

    private String yhdm = "";//用户代码

    public String getYhdm() {
        return yhdm;
    }

    public void setYhdm(String Yhdm) {
        this.yhdm = Yhdm;
    }

    /**
     * h_jc is independent of jc and q_jc; each pair of accessors touches only its own field.
     */
    private String h_jc = "";//上课节次

    public String getH_jc() {
        return h_jc;
    }

    public void setH_jc(String H_jc) {
        this.h_jc = H_jc;
    }

    private String app_id = "";//编号

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String App_id) {
        this.app_id = App_id;
    }

    private String kcmc = "";//课程名称

    public String getKcmc() {
        return kcmc;
    }

    public void setKcmc(String Kcmc) {
        this.kcmc = Kcmc;
    }

    private String h_rkjs = "";//任课教师

    public String getH_rkjs() {
        return h_rkjs;
    }

    public void setH_rkjs(String H_rkjs) {
        this.h_rkjs = H_rkjs;
    }

}
