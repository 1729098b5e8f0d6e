/*
 * Models a Serializable response of MSG, SUCCESS and a list of DATABean records, each a flat
 * record of twenty-seven String fields with getters and setters. Every field, including rid, rs1
 * and hdrq, is a String, so any numeric handling is left to whoever reads the record. Nothing
 * validates, copies or converts: setters store the given reference and getters return it.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.io.Serializable;
import java.util.List;

public class JssqListBean implements Serializable{

    private String MSG;
    private String SUCCESS;
    /**
     * getDATA returns the same list reference given to setDATA. Serializing a JssqListBean also
     * serializes this list, which works when the list implementation and its elements are
     * serializable, as DATABean is.
     */
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Implements Serializable so records can travel with the outer bean. Every field is a String,
     * and String is serializable, so each field of a record serializes.
     */
    public static class DATABean implements Serializable{

        private String bm;
        private String bmmc;
        private String hdbt;
        private String hdlxmc;
        private String hdnr;
        /**
         * Kept as text, unlike the long hdrq in JsjyListBean.DATABean, so comparing two values
         * here compares characters: "9".compareTo("10") is positive, putting "9" after "10".
         */
        private String hdrq;
        private String hdsj;
        private String jcinfo;
        private String jsm;
        private String jsmValue;
        private String lxfs;
        private String lxr;
        /**
         * rid and rs1 are Strings here but ints in JsjyListBean.DATABean. Turning one into a
         * number needs an explicit parse, and Integer.parseInt throws NumberFormatException on
         * null or non-numeric text.
         */
        private String rid;
        private String rs1;
        /**
         * shFlag and shFlagValue are independent fields, as are jsm and jsmValue, sqrdm and
         * sqrdmValue, and sxsb and sxsbValue, so setting one of a pair leaves the other unchanged.
         */
        private String shFlag;
        private String shFlagValue;
        /**
         * The underscore carries into getSh_memo and setSh_memo, so JavaBeans introspection
         * reports a property named sh_memo.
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
        private String xqId;

        public String getBm() {
            return bm;
        }

        public String getBmmc() {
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

        public void setBmmc(String bmmc) {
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

        /**
         * Like every setter in this class, stores the argument as given, null included, with no
         * trimming or format check.
         */
        public void setXqId(String xqId) {
            this.xqId = xqId;
        }
    }
}
