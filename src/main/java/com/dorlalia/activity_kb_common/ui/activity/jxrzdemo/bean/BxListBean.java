/*
 * Holds a list of records, each made of 39 String fields, wrapped under a single bxd list. A
 * name-based mapper such as Gson would bind it to JSON shaped like {"bxd":[{...}]}, using the
 * field names as keys. No field is checked, converted or defaulted: every accessor reads or writes
 * its field as given, and toString builds a readable dump for logging.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.bean;

import java.util.List;

/**
 * bxd stays null until set, so getBxd on an instance nobody filled returns null, not an empty
 * list.
 */
public class BxListBean {

    private List<BxdBean> bxd;
    public List<BxdBean> getBxd() {
        return bxd;
    }
    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getBxd.
     */
    public void setBxd(List<BxdBean> bxd) {
        this.bxd = bxd;
    }



    /**
     * Being static, it can be created on its own, with no enclosing BxListBean instance.
     */
    public static class BxdBean {

        /**
         * All 39 fields are Strings, so every value, whatever it represents, is held as text and
         * any parsing is left to callers. Under name-based mapping the field name is the JSON key,
         * so renaming a field stops that key from binding.
         */
        private String clsm;
        private String thruuid;
        private String bxrdh;
        private String bxsj;
        private String pjjg;
        private String bxryxbdm;
        /**
         * lbdm is declared here and lbmc last, but their accessor pairs sit next to each other
         * below.
         */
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
        private String lbmc;

        /**
         * Each pair below only reads or writes its field; null, empty or malformed text is stored
         * and returned unchanged.
         */
        public String getClsm() {
            return clsm;
        }

        public void setClsm(String clsm) {
            this.clsm = clsm;
        }

        public String getThruuid() {
            return thruuid;
        }

        public void setThruuid(String thruuid) {
            this.thruuid = thruuid;
        }

        public String getBxrdh() {
            return bxrdh;
        }

        public void setBxrdh(String bxrdh) {
            this.bxrdh = bxrdh;
        }

        public String getBxsj() {
            return bxsj;
        }

        public void setBxsj(String bxsj) {
            this.bxsj = bxsj;
        }

        public String getPjjg() {
            return pjjg;
        }

        public void setPjjg(String pjjg) {
            this.pjjg = pjjg;
        }

        public String getBxryxbdm() {
            return bxryxbdm;
        }

        public void setBxryxbdm(String bxryxbdm) {
            this.bxryxbdm = bxryxbdm;
        }

        public String getLbdm() {
            return lbdm;
        }

        public void setLbdm(String lbdm) {
            this.lbdm = lbdm;
        }

        public String getLbmc() {
            return lbmc;
        }

        public void setLbmc(String lbmc) {
            this.lbmc = lbmc;
        }

        public String getSlrzh() {
            return slrzh;
        }

        public void setSlrzh(String slrzh) {
            this.slrzh = slrzh;
        }

        public String getFwgs() {
            return fwgs;
        }

        public void setFwgs(String fwgs) {
            this.fwgs = fwgs;
        }

        public String getBxryxbmc() {
            return bxryxbmc;
        }

        public void setBxryxbmc(String bxryxbmc) {
            this.bxryxbmc = bxryxbmc;
        }

        public String getBxms() {
            return bxms;
        }

        public void setBxms(String bxms) {
            this.bxms = bxms;
        }

        public String getWxywc() {
            return wxywc;
        }

        public void setWxywc(String wxywc) {
            this.wxywc = wxywc;
        }

        public String getBxrzh() {
            return bxrzh;
        }

        public void setBxrzh(String bxrzh) {
            this.bxrzh = bxrzh;
        }

        public String getBxdh() {
            return bxdh;
        }

        public void setBxdh(String bxdh) {
            this.bxdh = bxdh;
        }

        public String getSlrsf() {
            return slrsf;
        }

        public void setSlrsf(String slrsf) {
            this.slrsf = slrsf;
        }

        public String getWcruuid() {
            return wcruuid;
        }

        public void setWcruuid(String wcruuid) {
            this.wcruuid = wcruuid;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getThrxm() {
            return thrxm;
        }

        public void setThrxm(String thrxm) {
            this.thrxm = thrxm;
        }

        public String getBxrxm() {
            return bxrxm;
        }

        public void setBxrxm(String bxrxm) {
            this.bxrxm = bxrxm;
        }

        public String getClsjwfyj() {
            return clsjwfyj;
        }

        public void setClsjwfyj(String clsjwfyj) {
            this.clsjwfyj = clsjwfyj;
        }

        public String getBxdd() {
            return bxdd;
        }

        public void setBxdd(String bxdd) {
            this.bxdd = bxdd;
        }

        public String getBxrzjqr() {
            return bxrzjqr;
        }

        public void setBxrzjqr(String bxrzjqr) {
            this.bxrzjqr = bxrzjqr;
        }

        public String getBxruuid() {
            return bxruuid;
        }

        public void setBxruuid(String bxruuid) {
            this.bxruuid = bxruuid;
        }

        public String getBxrsf() {
            return bxrsf;
        }

        public void setBxrsf(String bxrsf) {
            this.bxrsf = bxrsf;
        }

        public String getThrzh() {
            return thrzh;
        }

        public void setThrzh(String thrzh) {
            this.thrzh = thrzh;
        }

        public String getSlsj() {
            return slsj;
        }

        public void setSlsj(String slsj) {
            this.slsj = slsj;
        }

        public String getYjclsj() {
            return yjclsj;
        }

        public void setYjclsj(String yjclsj) {
            this.yjclsj = yjclsj;
        }

        public String getWcrsf() {
            return wcrsf;
        }

        public void setWcrsf(String wcrsf) {
            this.wcrsf = wcrsf;
        }

        public String getWcrzh() {
            return wcrzh;
        }

        public void setWcrzh(String wcrzh) {
            this.wcrzh = wcrzh;
        }

        public String getWcrxm() {
            return wcrxm;
        }

        public void setWcrxm(String wcrxm) {
            this.wcrxm = wcrxm;
        }

        public String getThsm() {
            return thsm;
        }

        public void setThsm(String thsm) {
            this.thsm = thsm;
        }

        public String getSlrxm() {
            return slrxm;
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        public String getThrsf() {
            return thrsf;
        }

        public void setThrsf(String thrsf) {
            this.thrsf = thrsf;
        }

        public String getPjsj() {
            return pjsj;
        }

        public void setPjsj(String pjsj) {
            this.pjsj = pjsj;
        }

        public String getWcsj() {
            return wcsj;
        }

        public void setWcsj(String wcsj) {
            this.wcsj = wcsj;
        }

        public String getThsj() {
            return thsj;
        }

        public void setThsj(String thsj) {
            this.thsj = thsj;
        }

        public String getXxdm() {
            return xxdm;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public String getSlruuid() {
            return slruuid;
        }

        public void setSlruuid(String slruuid) {
            this.slruuid = slruuid;
        }
        /**
         * Concatenates the fields in declaration order as name='value', with null shown as 'null'.
         * lbmc is the one field left out, so a new field appears here only if it is added by hand.
         * For example, clsm "a" with all else null gives "BxdBean{clsm='a', thruuid='null', ...}".
         */
        @Override
        public String toString() {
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
                    '}';
        }
    }

}
