/*
 * Holds two lists read together: bxddetail of BxdXqBean entries and zjdetail of the nested
 * ZjdetailBean entries. BxdXqBean is a same-package type, since only java.util.List is imported.
 * The nested ZjdetailBean has the same twelve string fields as BxxqBean.ZjdetailBean but is a
 * distinct class, so a list of one cannot be assigned where the other is expected without copying
 * field by field. Both lists start null, and the getters return the stored references unchanged.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor; both list fields stay null until set.
 */
public class BxxqDetil {

    private List<BxdXqBean> bxddetail;
    private List<ZjdetailBean> zjdetail;

    /**
     * Returns the list object held, not a copy, so edits made by callers show through.
     */
    public List<BxdXqBean> getBxddetail() {
        return bxddetail;
    }

    public List<ZjdetailBean> getZjdetail() {
        return zjdetail;
    }

    public void setBxddetail(List<BxdXqBean> bxddetail) {
        this.bxddetail = bxddetail;
    }

    public void setZjdetail(List<ZjdetailBean> zjdetail) {
        this.zjdetail = zjdetail;
    }

    /**
     * Plain twelve-field holder; every getter returns its field as set, or null when it was never
     * set.
     */
    public static class ZjdetailBean {
        private String bxdh;
        private String xxdm;
        private String zjhlbdm;
        private String zjhlbmc;
        private String zjqlbdm;
        private String zjqlbmc;
        private String zjrsf;
        private String zjruuid;
        private String zjrxm;
        private String zjrzh;
        private String zjsj;
        private String zjsm;

        public String getBxdh() {
            return bxdh;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getZjhlbdm() {
            return zjhlbdm;
        }

        public String getZjhlbmc() {
            return zjhlbmc;
        }

        public String getZjqlbdm() {
            return zjqlbdm;
        }

        public String getZjqlbmc() {
            return zjqlbmc;
        }

        public String getZjrsf() {
            return zjrsf;
        }

        public String getZjruuid() {
            return zjruuid;
        }

        public String getZjrxm() {
            return zjrxm;
        }

        public String getZjrzh() {
            return zjrzh;
        }

        public String getZjsj() {
            return zjsj;
        }

        public String getZjsm() {
            return zjsm;
        }

        /**
         * Setters keep the argument unchanged, with no null or format checks.
         */
        public void setBxdh(String bxdh) {
            this.bxdh = bxdh;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setZjhlbdm(String zjhlbdm) {
            this.zjhlbdm = zjhlbdm;
        }

        public void setZjhlbmc(String zjhlbmc) {
            this.zjhlbmc = zjhlbmc;
        }

        public void setZjqlbdm(String zjqlbdm) {
            this.zjqlbdm = zjqlbdm;
        }

        public void setZjqlbmc(String zjqlbmc) {
            this.zjqlbmc = zjqlbmc;
        }

        public void setZjrsf(String zjrsf) {
            this.zjrsf = zjrsf;
        }

        public void setZjruuid(String zjruuid) {
            this.zjruuid = zjruuid;
        }

        public void setZjrxm(String zjrxm) {
            this.zjrxm = zjrxm;
        }

        public void setZjrzh(String zjrzh) {
            this.zjrzh = zjrzh;
        }

        public void setZjsj(String zjsj) {
            this.zjsj = zjsj;
        }

        public void setZjsm(String zjsm) {
            this.zjsm = zjsm;
        }
    }
}
