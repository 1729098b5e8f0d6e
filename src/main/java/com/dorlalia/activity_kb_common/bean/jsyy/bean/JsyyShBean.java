/*
 * Carries one record of String fields, each with a plain getter and setter, and stores and returns
 * values unchanged. Several fields pair a raw value with a …Value companion (jsm/jsmValue,
 * shFlag/shFlagValue, sqrdm/sqrdmValue, sxsb/sxsbValue). Each pair is two independent fields, so
 * setting one never updates the other. Every field is a String, so dates, times and counts stay as
 * text and any parsing is left to callers. ReturnJsyyBeans holds a list of these records in its
 * DATA field.
 */
package com.dorlalia.activity_kb_common.bean.jsyy.bean;

/**
 * 教师预约审核model
 *
 */

public class JsyyShBean {

    private String bm;
    /**
     * The field is spelled bmmc, but its accessors are getBmMc and setBmMc, so bean introspection
     * sees a property named bmMc while field-based mapping sees bmmc; renaming either side changes
     * which name matches.
     */
    private String bmmc;
    private String hdbt;
    private String hdlxmc;
    private String hdnr;
    private String hdrq;
    private String hdsj;
    private String jcinfo;
    private String jsm;
    /**
     * Independent of jsm; nothing here keeps the two in step.
     */
    private String jsmValue;
    private String lxfs;
    private String lxr;
    private String rid;
    private String rs1;
    /**
     * shFlag is a String, not a boolean, so callers must compare its text with equals.
     */
    private String shFlag;
    private String shFlagValue;
    /**
     * The underscore in sh_memo carries into getSh_memo and setSh_memo, so the property name keeps
     * the underscore.
     */
    private String sh_memo;
    private String shsj;
    private String sqrdm;
    private String sqrdmValue;
    private String sqsj;
    private String stimezc;
    private String sxsb;
    private String sxsbValue;
    private String xingqi;
    private String xn;
    /**
     * The accessors getXqId and setXqId give the property the name xqId, which matches the field
     * exactly.
     */
    private String xqId;

    public String getBm() {
        return bm;
    }

    /**
     * Returns the bmmc field; the method name's BmMc spelling is the only link between them.
     */
    public String getBmMc() {
        return bmmc;
    }

    public String getHdbt() {
        return hdbt;
    }

    public String getHdlxmc() {
        return hdlxmc;
    }

    public String getHdnr() {
        return hdnr;
    }

    public String getHdrq() {
        return hdrq;
    }

    public String getHdsj() {
        return hdsj;
    }

    public String getJcinfo() {
        return jcinfo;
    }

    public String getJsm() {
        return jsm;
    }

    public String getJsmValue() {
        return jsmValue;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getLxr() {
        return lxr;
    }

    public String getRid() {
        return rid;
    }

    public String getRs1() {
        return rs1;
    }

    public String getShFlag() {
        return shFlag;
    }

    public String getShFlagValue() {
        return shFlagValue;
    }

    public String getSh_memo() {
        return sh_memo;
    }

    public String getShsj() {
        return shsj;
    }

    public String getSqrdm() {
        return sqrdm;
    }

    public String getSqrdmValue() {
        return sqrdmValue;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getStimezc() {
        return stimezc;
    }

    public String getSxsb() {
        return sxsb;
    }

    public String getSxsbValue() {
        return sxsbValue;
    }

    public String getXingqi() {
        return xingqi;
    }

    public String getXn() {
        return xn;
    }

    public String getXqId() {
        return xqId;
    }

    public void setBm(String bm) {
        this.bm = bm;
    }

    /**
     * Writes bmmc, even though the method name spells it BmMc.
     */
    public void setBmMc(String bmmc) {
        this.bmmc = bmmc;
    }

    public void setHdbt(String hdbt) {
        this.hdbt = hdbt;
    }

    public void setHdlxmc(String hdlxmc) {
        this.hdlxmc = hdlxmc;
    }

    public void setHdnr(String hdnr) {
        this.hdnr = hdnr;
    }

    public void setHdrq(String hdrq) {
        this.hdrq = hdrq;
    }

    public void setHdsj(String hdsj) {
        this.hdsj = hdsj;
    }

    public void setJcinfo(String jcinfo) {
        this.jcinfo = jcinfo;
    }

    public void setJsm(String jsm) {
        this.jsm = jsm;
    }

    public void setJsmValue(String jsmValue) {
        this.jsmValue = jsmValue;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRs1(String rs1) {
        this.rs1 = rs1;
    }

    public void setShFlag(String shFlag) {
        this.shFlag = shFlag;
    }

    public void setShFlagValue(String shFlagValue) {
        this.shFlagValue = shFlagValue;
    }

    public void setSh_memo(String sh_memo) {
        this.sh_memo = sh_memo;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    public void setSqrdm(String sqrdm) {
        this.sqrdm = sqrdm;
    }

    public void setSqrdmValue(String sqrdmValue) {
        this.sqrdmValue = sqrdmValue;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public void setStimezc(String stimezc) {
        this.stimezc = stimezc;
    }

    public void setSxsb(String sxsb) {
        this.sxsb = sxsb;
    }

    public void setSxsbValue(String sxsbValue) {
        this.sxsbValue = sxsbValue;
    }

    public void setXingqi(String xingqi) {
        this.xingqi = xingqi;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXqId(String xqId) {
        this.xqId = xqId;
    }
}
