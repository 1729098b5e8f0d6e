/*
 * Holds a list of records: BxListBean wraps one list of nested BxdBean records, and each record is
 * a flat set of 39 String properties with a plain getter and setter for each, plus a toString that
 * prints them all. No method here validates, converts or derives anything. Every setter stores its
 * argument as given, null included, and every getter returns the stored reference. The outer and
 * nested classes share no state, and no call order is required: a property read before it is set
 * yields null.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

/**
 * The nested class is also named BxdBean, so inside this class the simple name BxdBean means the
 * nested type, not the top-level BxdBean in the same package. The two are unrelated types with the
 * same 39 property names, so moving data between them means copying property by property.
 */
public class BxListBean {
    /**
     * Starts as null, not as an empty list, until setBxd is called, so iterating getBxd() on a
     * fresh instance throws NullPointerException.
     */
    private List<BxdBean> bxd;

    public List<BxdBean> getBxd() {
        return bxd;
    }

    /**
     * Keeps the caller's list object itself, so later additions or removals through that
     * reference, or through getBxd(), change what this bean holds.
     */
    public void setBxd(List<BxdBean> bxd) {
        this.bxd = bxd;
    }

    /**
     * Declared static, so a record can be created with new BxListBean.BxdBean() without an
     * enclosing BxListBean instance, and it keeps no link to the list that holds it. No equals or
     * hashCode is overridden, so two records with identical properties are still unequal under
     * equals and count as distinct entries in a HashSet.
     */
    public static class BxdBean {
        /**
         * Every property is a String, and nothing here parses or checks its content, so a caller
         * that needs numbers or ordering must convert the text itself and handle null.
         */
        private String clsm;
        private String thruuid;
        private String bxrdh;
        private String bxsj;
        private String pjjg;
        private String bxryxbdm;
        private String lbdm;
        private String slrzh;
        private String fwgs;
        private String bxryxbmc;
        private String bxms;
        private String wxywc;
        private String bxrzh;
        private String bxdh;
        private String slrsf;
        private String wcruuid;
        private String zt;
        private String thrxm;
        private String bxrxm;
        private String clsjwfyj;
        private String bxdd;
        private String bxrzjqr;
        private String bxruuid;
        private String bxrsf;
        private String thrzh;
        private String slsj;
        private String yjclsj;
        private String wcrsf;
        private String wcrzh;
        private String wcrxm;
        private String thsm;
        private String slrxm;
        private String thrsf;
        private String pjsj;
        private String wcsj;
        private String thsj;
        private String xxdm;
        private String slruuid;

        /**
         * Each getter returns its field directly with no default value, so an unset property reads
         * as null.
         */
        public String getBxdd() {
            return bxdd;
        }

        public String getBxdh() {
            return bxdh;
        }

        public String getBxms() {
            return bxms;
        }

        public String getBxrdh() {
            return bxrdh;
        }

        public String getBxrsf() {
            return bxrsf;
        }

        public String getBxruuid() {
            return bxruuid;
        }

        public String getBxrxm() {
            return bxrxm;
        }

        public String getBxryxbdm() {
            return bxryxbdm;
        }

        public String getBxryxbmc() {
            return bxryxbmc;
        }

        public String getBxrzh() {
            return bxrzh;
        }

        public String getBxrzjqr() {
            return bxrzjqr;
        }

        public String getBxsj() {
            return bxsj;
        }

        public String getClsjwfyj() {
            return clsjwfyj;
        }

        public String getClsm() {
            return clsm;
        }

        public String getFwgs() {
            return fwgs;
        }

        public String getLbdm() {
            return lbdm;
        }

        public String getLbmc() {
            return lbmc;
        }

        /**
         * Although it sits among the methods rather than in the field block, lbmc is an ordinary
         * private instance field like the others and starts as null. Java resolves fields per
         * class and not by source position, so getLbmc above can read it.
         */
        private String lbmc;

        public String getPjjg() {
            return pjjg;
        }

        public String getPjsj() {
            return pjsj;
        }

        public String getSlrsf() {
            return slrsf;
        }

        public String getSlruuid() {
            return slruuid;
        }

        public String getSlrxm() {
            return slrxm;
        }

        public String getSlrzh() {
            return slrzh;
        }

        public String getSlsj() {
            return slsj;
        }

        public String getThrsf() {
            return thrsf;
        }

        public String getThruuid() {
            return thruuid;
        }

        public String getThrxm() {
            return thrxm;
        }

        public String getThrzh() {
            return thrzh;
        }

        public String getThsj() {
            return thsj;
        }

        public String getThsm() {
            return thsm;
        }

        public String getWcrsf() {
            return wcrsf;
        }

        public String getWcruuid() {
            return wcruuid;
        }

        public String getWcrxm() {
            return wcrxm;
        }

        public String getWcrzh() {
            return wcrzh;
        }

        public String getWcsj() {
            return wcsj;
        }

        public String getWxywc() {
            return wxywc;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getYjclsj() {
            return yjclsj;
        }

        public String getZt() {
            return zt;
        }

        /**
         * Setters store the argument unchanged, with no trimming, length or null check, so passing
         * null returns a property to its initial state.
         */
        public void setBxdd(String bxdd) {
            this.bxdd = bxdd;
        }

        public void setBxdh(String bxdh) {
            this.bxdh = bxdh;
        }

        public void setBxms(String bxms) {
            this.bxms = bxms;
        }

        public void setBxrdh(String bxrdh) {
            this.bxrdh = bxrdh;
        }

        public void setBxrsf(String bxrsf) {
            this.bxrsf = bxrsf;
        }

        public void setBxruuid(String bxruuid) {
            this.bxruuid = bxruuid;
        }

        public void setBxrxm(String bxrxm) {
            this.bxrxm = bxrxm;
        }

        public void setBxryxbdm(String bxryxbdm) {
            this.bxryxbdm = bxryxbdm;
        }

        public void setBxryxbmc(String bxryxbmc) {
            this.bxryxbmc = bxryxbmc;
        }

        public void setBxrzh(String bxrzh) {
            this.bxrzh = bxrzh;
        }

        public void setBxrzjqr(String bxrzjqr) {
            this.bxrzjqr = bxrzjqr;
        }

        public void setBxsj(String bxsj) {
            this.bxsj = bxsj;
        }

        public void setClsjwfyj(String clsjwfyj) {
            this.clsjwfyj = clsjwfyj;
        }

        public void setClsm(String clsm) {
            this.clsm = clsm;
        }

        public void setFwgs(String fwgs) {
            this.fwgs = fwgs;
        }

        public void setLbdm(String lbdm) {
            this.lbdm = lbdm;
        }

        public void setLbmc(String lbmc) {
            this.lbmc = lbmc;
        }

        public void setPjjg(String pjjg) {
            this.pjjg = pjjg;
        }

        public void setPjsj(String pjsj) {
            this.pjsj = pjsj;
        }

        public void setSlrsf(String slrsf) {
            this.slrsf = slrsf;
        }

        public void setSlruuid(String slruuid) {
            this.slruuid = slruuid;
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        public void setSlrzh(String slrzh) {
            this.slrzh = slrzh;
        }

        public void setSlsj(String slsj) {
            this.slsj = slsj;
        }

        public void setThrsf(String thrsf) {
            this.thrsf = thrsf;
        }

        public void setThruuid(String thruuid) {
            this.thruuid = thruuid;
        }

        public void setThrxm(String thrxm) {
            this.thrxm = thrxm;
        }

        public void setThrzh(String thrzh) {
            this.thrzh = thrzh;
        }

        public void setThsj(String thsj) {
            this.thsj = thsj;
        }

        public void setThsm(String thsm) {
            this.thsm = thsm;
        }

        public void setWcrsf(String wcrsf) {
            this.wcrsf = wcrsf;
        }

        public void setWcruuid(String wcruuid) {
            this.wcruuid = wcruuid;
        }

        public void setWcrxm(String wcrxm) {
            this.wcrxm = wcrxm;
        }

        public void setWcrzh(String wcrzh) {
            this.wcrzh = wcrzh;
        }

        public void setWcsj(String wcsj) {
            this.wcsj = wcsj;
        }

        public void setWxywc(String wxywc) {
            this.wxywc = wxywc;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setYjclsj(String yjclsj) {
            this.yjclsj = yjclsj;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        /**
         * Each field is placed between single quotes without escaping, so a value that itself
         * contains a quote or a comma makes the output ambiguous; it suits logs, not parsing back.
         * A new field is not picked up automatically and must be appended to this chain by hand.
         */
        @Override
        public String toString() {
            // Built by string concatenation, so a property that was never set prints as
            // clsm='null'. That output cannot be told apart from a property holding the text
            // "null". Properties appear in the order of the field block at the top of this class,
            // followed by lbmc.
            return "BxdBean{" +
                    "clsm='" + clsm + '\'' +
                    ", thruuid='" + thruuid + '\'' +
                    ", bxrdh='" + bxrdh + '\'' +
                    ", bxsj='" + bxsj + '\'' +
                    ", pjjg='" + pjjg + '\'' +
                    ", bxryxbdm='" + bxryxbdm + '\'' +
                    ", lbdm='" + lbdm + '\'' +
                    ", slrzh='" + slrzh + '\'' +
                    ", fwgs='" + fwgs + '\'' +
                    ", bxryxbmc='" + bxryxbmc + '\'' +
                    ", bxms='" + bxms + '\'' +
                    ", wxywc='" + wxywc + '\'' +
                    ", bxrzh='" + bxrzh + '\'' +
                    ", bxdh='" + bxdh + '\'' +
                    ", slrsf='" + slrsf + '\'' +
                    ", wcruuid='" + wcruuid + '\'' +
                    ", zt='" + zt + '\'' +
                    ", thrxm='" + thrxm + '\'' +
                    ", bxrxm='" + bxrxm + '\'' +
                    ", clsjwfyj='" + clsjwfyj + '\'' +
                    ", bxdd='" + bxdd + '\'' +
                    ", bxrzjqr='" + bxrzjqr + '\'' +
                    ", bxruuid='" + bxruuid + '\'' +
                    ", bxrsf='" + bxrsf + '\'' +
                    ", thrzh='" + thrzh + '\'' +
                    ", slsj='" + slsj + '\'' +
                    ", yjclsj='" + yjclsj + '\'' +
                    ", wcrsf='" + wcrsf + '\'' +
                    ", wcrzh='" + wcrzh + '\'' +
                    ", wcrxm='" + wcrxm + '\'' +
                    ", thsm='" + thsm + '\'' +
                    ", slrxm='" + slrxm + '\'' +
                    ", thrsf='" + thrsf + '\'' +
                    ", pjsj='" + pjsj + '\'' +
                    ", wcsj='" + wcsj + '\'' +
                    ", thsj='" + thsj + '\'' +
                    ", xxdm='" + xxdm + '\'' +
                    ", slruuid='" + slruuid + '\'' +
                    ", lbmc='" + lbmc + '\'' +
                    '}';
        }
    }
}
