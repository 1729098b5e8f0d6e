/*
 * Wraps a single week5 list of Week5Bean rows, each a flat holder of sixteen String fields with
 * one getter and setter per field. Nothing here validates, converts or derives values. The list is
 * null until setWeek5 runs and is shared with the caller rather than copied.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * 教师课表
 */
public class TeaCourseBeanNew {

    /**
     * The only field of the outer class. It is null until set, which differs from an empty list,
     * so iteration needs a null check first.
     */
    private List<Week5Bean> week5;

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<Week5Bean> getWeek5() {
        return week5;
    }

    public void setWeek5(List<Week5Bean> week5) {
        this.week5 = week5;
    }

    /**
     * One row of the list. Every field is a String, so any value used as a number must be parsed
     * by the caller first.
     */
    public static class Week5Bean {
        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        /**
         * rkjs, sftk and skzs are kept as raw text; this class neither checks nor normalises what
         * they hold.
         */
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String txxx;
        private String xf;
        private String xq;

        public String getDsz() {
            return dsz;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getTxxx() {
            return txxx;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }

        /**
         * Setters store the given reference unchanged, null included, with no trimming or format
         * check.
         */
        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setTxxx(String txxx) {
            this.txxx = txxx;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }
}
