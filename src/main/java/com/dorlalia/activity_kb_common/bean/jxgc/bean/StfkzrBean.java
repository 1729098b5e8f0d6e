package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import java.util.List;

/**
 * Pairs a tjstate string with a list of StfkdetailBean entries, each holding eleven string fields.
 * Nothing here links tjstate to the list's contents, and no value is checked or converted: setters
 * store what they receive and getters return it. Unlike several beans in this package, neither
 * class implements Serializable.
 */
public class StfkzrBean {

    private String tjstate;
    /**
     * Stored and returned by reference, so edits made through either side show up in both.
     */
    private List<StfkdetailBean> stfkdetail;

    public String getTjstate() {
        return tjstate;
    }

    public List<StfkdetailBean> getStfkdetail() {
        return stfkdetail;
    }

    public void setTjstate(String tjstate) {
        this.tjstate = tjstate;
    }

    public void setStfkdetail(List<StfkdetailBean> stfkdetail) {
        this.stfkdetail = stfkdetail;
    }

    /**
     * Static nested class, so entries can exist without an outer instance. Every field is text,
     * sxh and setupid included, so any numeric meaning has to be parsed by callers, and text
     * comparison orders "10" before "9".
     */
    public static class StfkdetailBean {

        private String id;
        private String wtms;
        private String yhzh;
        private String zt;
        private String xzjg;
        private String xx;
        private String wdtjg;
        private String xxdm;
        private String sxh;
        private String setupid;
        private String wtlx;

        public String getId() {
            return id;
        }

        public String getWtms() {
            return wtms;
        }

        public String getYhzh() {
            return yhzh;
        }

        public String getZt() {
            return zt;
        }

        public String getXzjg() {
            return xzjg;
        }

        public String getXx() {
            return xx;
        }

        public String getWdtjg() {
            return wdtjg;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getSxh() {
            return sxh;
        }

        public String getSetupid() {
            return setupid;
        }

        public String getWtlx() {
            return wtlx;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setWtms(String wtms) {
            this.wtms = wtms;
        }

        public void setYhzh(String yhzh) {
            this.yhzh = yhzh;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public void setXzjg(String xzjg) {
            this.xzjg = xzjg;
        }

        public void setXx(String xx) {
            this.xx = xx;
        }

        public void setWdtjg(String wdtjg) {
            this.wdtjg = wdtjg;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setSxh(String sxh) {
            this.sxh = sxh;
        }

        public void setSetupid(String setupid) {
            this.setupid = setupid;
        }

        public void setWtlx(String wtlx) {
            this.wtlx = wtlx;
        }
    }
}
