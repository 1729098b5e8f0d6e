/*
 * Holds a result made of a single list, week5, of Week5Bean rows, each a set of fourteen String
 * fields with one getter and one setter per field. Unlike the other holders in this package there
 * is no SUCCESS field and no DATA wrapper, so the list is the whole object. Nothing is validated
 * or converted.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * 功能：学生课程表--新数据
 */

public class StuCourseBeanNew {

    /**
     * Null until setWeek5 is called; the setter keeps the given list reference rather than a copy,
     * so changes through that reference are visible here.
     */
    private List<Week5Bean> week5;

    public List<Week5Bean> getWeek5() {
        return week5;
    }

    public void setWeek5(List<Week5Bean> week5) {
        this.week5 = week5;
    }

    /**
     * A distinct type from StuCourseBeanNew1.DATABean.Week5Bean even though both declare the same
     * fourteen fields, so values of one cannot be assigned to the other without copying field by
     * field.
     */
    public static class Week5Bean {

        /**
         * All fourteen fields are Strings that default to null; no field is parsed or checked, so
         * any numeric use needs parsing by the caller.
         */
        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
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

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }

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

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }
}
