/*
 * Models a response made of MSG and SUCCESS strings plus an ArrayList of DATABean records, each a
 * flat set of twenty-one values with getters and setters. Neither class implements Serializable.
 * DATA is typed as ArrayList rather than List, so setDATA accepts only that implementation. No
 * method converts, checks or links the values: object fields start null and the three numeric
 * fields start at 0.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.ArrayList;

public class JsjyListBean {

    /**
     * Under JavaBeans naming, getMSG and getSUCCESS expose properties named MSG and SUCCESS,
     * because a name whose first two letters are capitals is not lowercased.
     */
    private String MSG;
    private String SUCCESS;
    /**
     * Held and returned as the same ArrayList instance given to setDATA, so callers that change
     * that list change this bean's contents.
     */
    private ArrayList<DATABean> DATA;

    public ArrayList<DATABean> getDATA() {
        return DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(ArrayList<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Each field is set on its own. Paired names such as jsm and jsmValue, shFlag and shFlagValue,
     * sqrdm and sqrdmValue, or sxsb and sxsbValue are stored separately, and nothing here keeps a
     * pair in agreement.
     */
    public static class DATABean {

        private String bm;
        private String bmMc;
        private String hdnr;
        /**
         * A primitive long, so it cannot be null and an unset value reads as 0.
         * JssqListBean.DATABean keeps hdrq as a String instead.
         */
        private long hdrq;
        private String jcinfo;
        private String jsm;
        private String jsmValue;
        private String lxfs;
        private String lxr;
        /**
         * rid and rs1 are primitive ints here, so an unset value becomes 0 and cannot be told
         * apart from a real 0. JssqListBean.DATABean keeps the same names as Strings.
         */
        private int rid;
        private int rs1;
        private String shFlag;
        private String shFlagValue;
        private String sqrdm;
        private String sqrdmValue;
        private String stimezc;
        private String sxsb;
        private String sxsbValue;
        private String xingqi;
        private String xn;
        private String xqId;

        public String getBm() {
            return bm;
        }

        public String getBmMc() {
            return bmMc;
        }

        public String getHdnr() {
            return hdnr;
        }

        public long getHdrq() {
            return hdrq;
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

        public int getRid() {
            return rid;
        }

        public int getRs1() {
            return rs1;
        }

        public String getShFlag() {
            return shFlag;
        }

        public String getShFlagValue() {
            return shFlagValue;
        }

        public String getSqrdm() {
            return sqrdm;
        }

        public String getSqrdmValue() {
            return sqrdmValue;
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

        public void setBmMc(String bmMc) {
            this.bmMc = bmMc;
        }

        public void setHdnr(String hdnr) {
            this.hdnr = hdnr;
        }

        /**
         * Takes a long, so a caller holding the value as text must parse it first, and no range
         * check is made.
         */
        public void setHdrq(long hdrq) {
            this.hdrq = hdrq;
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

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setRs1(int rs1) {
            this.rs1 = rs1;
        }

        public void setShFlag(String shFlag) {
            this.shFlag = shFlag;
        }

        public void setShFlagValue(String shFlagValue) {
            this.shFlagValue = shFlagValue;
        }

        public void setSqrdm(String sqrdm) {
            this.sqrdm = sqrdm;
        }

        public void setSqrdmValue(String sqrdmValue) {
            this.sqrdmValue = sqrdmValue;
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
}
