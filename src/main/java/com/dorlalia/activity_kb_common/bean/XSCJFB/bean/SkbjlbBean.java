/*
 * Holds a list of flat ResultsetBean records, each made only of ten String fields with plain
 * getters and setters and no checks. An instance starts empty through the implicit no-argument
 * constructor and is filled by setter calls, and every field stays null until it is set.
 */
package com.dorlalia.activity_kb_common.bean.XSCJFB.bean;

import java.util.List;

public class SkbjlbBean {


    /**
     * Stays null until setResultset is called, so code that loops over getResultset must check for
     * null first; a missing list and an empty list are different states here.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    /**
     * Stores the given list reference itself, not a copy, so later changes the caller makes to
     * that list show through getResultset, and the reverse also holds.
     */
    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested class, so instances need no outer SkbjlbBean and can be built as new
     * SkbjlbBean.ResultsetBean().
     */
    public static class ResultsetBean {


        /**
         * All ten fields are String, so whatever they carry is kept as text; any arithmetic or
         * ordering must parse them first, because as text "10" sorts before "9".
         */
        private String cddw;

        private String kcdm;

        private String kclb;

        private String kcmc;

        private String khfs;

        private String skbh;

        private String skbjdm;

        private String skrs;

        private String xf;

        private String zxs;

        public String getCddw() {
            return cddw;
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

        public String getKhfs() {
            return khfs;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public String getSkrs() {
            return skrs;
        }

        public String getXf() {
            return xf;
        }

        public String getZxs() {
            return zxs;
        }

        public void setCddw(String cddw) {
            this.cddw = cddw;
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

        public void setKhfs(String khfs) {
            this.khfs = khfs;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }

        public void setSkrs(String skrs) {
            this.skrs = skrs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setZxs(String zxs) {
            this.zxs = zxs;
        }
    }
}
