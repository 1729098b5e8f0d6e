/*
 * Holds an envelope of a SUCCESS string plus a list of DATABean entries, each a flat set of eleven
 * String fields with get/set pairs and no logic; unset fields read null.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

/**
 * 实体类
 */
public class TeaClassBean {

    private String SUCCESS;
    /**
     * Unlike TeaCheckingToStuBean and TeaHomeworkBean, DATA here is a List directly, with no
     * totalCount wrapper; it is null until setDATA is called, and getDATA returns the same list
     * reference that was set.
     */
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * All eleven fields are Strings that read null until set; nothing here parses, trims or
     * validates them, so any numeric use of a field needs explicit parsing by the caller.
     */
    public static class DATABean {

        private String lb;
        private String dm;
        private String xf;
        private String zc;
        private String mc;
        private String skbj;
        private String zxs;
        private String zhxs;
        private String dsz;
        private String khfs;
        /**
         * A field of the same name, skbjdm, also exists on the rows of TeaHomeworkBean and
         * TeaKhzyBean; it is kept separate from skbj, and setting one never changes the other.
         */
        private String skbjdm;

        public String getLb() {
            return lb;
        }

        public void setLb(String lb) {
            this.lb = lb;
        }

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getXf() {
            return xf;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public String getZc() {
            return zc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getSkbj() {
            return skbj;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public String getZxs() {
            return zxs;
        }

        public void setZxs(String zxs) {
            this.zxs = zxs;
        }

        public String getZhxs() {
            return zhxs;
        }

        public void setZhxs(String zhxs) {
            this.zhxs = zhxs;
        }

        public String getDsz() {
            return dsz;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public String getKhfs() {
            return khfs;
        }

        public void setKhfs(String khfs) {
            this.khfs = khfs;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }
    }
}
