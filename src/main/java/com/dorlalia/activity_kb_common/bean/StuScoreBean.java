/*
 * Holds one course-score record as plain fields, read and written only through matching getters
 * and setters. Every value except extend and showEX is a String. No method checks, converts or
 * links one field to another, so a score, credit or rank arrives as text and any caller doing
 * arithmetic must parse it first. The String fields and extend stay null until set, while showEX
 * starts false. The object shares no state beyond the references it is handed.
 */
package com.dorlalia.activity_kb_common.bean;

import org.json.JSONArray;

public class StuScoreBean {
    private String bz;
    /**
     * Kept as the org.json JSONArray it was given; getExtend returns that same instance, so
     * changes made through either reference show up in both.
     */
    private JSONArray extend;
    private String fxbz;
    private String jd;

    private String jncj; //技能考核成绩
    private String kcdm; //课程代码
    private String kclb; //课程类别
    private String kcmc; //课程名称
    private String kcpm; //课程排名
    private String khfs; //考核方式
    private String kscj; //考试成绩
    /**
     * Separate from kscj: no code here derives one from the other, so each must be set on its own.
     */
    private String kscjm; //考试成绩原始
    private String pscj; //平时成绩
    /**
     * A String rather than a boolean, so any test of this flag is a text comparison made by the
     * caller.
     */
    private String pscjflag; //平时成绩显示标志
    private String qdxf; //取得学分
    private String qmcj; //期末成绩
    private String qzcj; //期中成绩
    private String skbjpm; //上课班级排名
    private String xb; //性别
    private String xdxz; //修读性质
    private String xf; //学分
    private String xfj; //学分绩
    private String xm; //姓名
    private String xnxq; //学年学期
    private String xzbj; //行政班级名称

    /**
     * The only field with an initial value; it stays false until setShowEX(true) is called.
     */
    private boolean showEX = false;

    public String getBz() {
        return bz;
    }

    public JSONArray getExtend() {
        return extend;
    }

    public String getFxbz() {
        return fxbz;
    }

    public String getJd() {
        return jd;
    }

    public String getJncj() {
        return jncj;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKclb() {
        return kclb;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKcpm() {
        return kcpm;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getKscj() {
        return kscj;
    }

    public String getKscjm() {
        return kscjm;
    }

    public String getPscj() {
        return pscj;
    }

    public String getPscjflag() {
        return pscjflag;
    }

    public String getQdxf() {
        return qdxf;
    }

    public String getQmcj() {
        return qmcj;
    }

    public String getQzcj() {
        return qzcj;
    }

    public String getSkbjpm() {
        return skbjpm;
    }

    public String getXb() {
        return xb;
    }

    public String getXdxz() {
        return xdxz;
    }

    public String getXf() {
        return xf;
    }

    public String getXfj() {
        return xfj;
    }

    public String getXm() {
        return xm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXzbj() {
        return xzbj;
    }

    /**
     * Uses the is- prefix of a boolean property, unlike the get- accessors beside it.
     */
    public boolean isShowEX() {
        return showEX;
    }

    /**
     * Setters store their argument as given, with no null or format check.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setExtend(JSONArray extend) {
        this.extend = extend;
    }

    public void setFxbz(String fxbz) {
        this.fxbz = fxbz;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setJncj(String jncj) {
        this.jncj = jncj;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKclb(String kclb) {
        this.kclb = kclb;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKcpm(String kcpm) {
        this.kcpm = kcpm;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public void setKscj(String kscj) {
        this.kscj = kscj;
    }

    public void setKscjm(String kscjm) {
        this.kscjm = kscjm;
    }

    public void setPscj(String pscj) {
        this.pscj = pscj;
    }

    public void setPscjflag(String pscjflag) {
        this.pscjflag = pscjflag;
    }

    public void setQdxf(String qdxf) {
        this.qdxf = qdxf;
    }

    public void setQmcj(String qmcj) {
        this.qmcj = qmcj;
    }

    public void setQzcj(String qzcj) {
        this.qzcj = qzcj;
    }

    public void setShowEX(boolean showEX) {
        this.showEX = showEX;
    }

    public void setSkbjpm(String skbjpm) {
        this.skbjpm = skbjpm;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXdxz(String xdxz) {
        this.xdxz = xdxz;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXfj(String xfj) {
        this.xfj = xfj;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXzbj(String xzbj) {
        this.xzbj = xzbj;
    }
}
