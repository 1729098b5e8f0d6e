/*
 * Holds a result shaped as SUCCESS plus one DATABean, where DATABean carries seven String values
 * for the whole result and two row lists, week3 and week5. Week3Bean and Week5Bean declare the
 * same fourteen String fields with the same accessors, yet they are separate types, so code that
 * handles both lists must be written for each or convert between them. Reading goes getDATA(),
 * then getWeek3() or getWeek5(), then the row getters, and each step can return null if its setter
 * was never called.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * 功能：学生课程表--新数据
 */

public class StuCourseBeanNew1 {

    /**
     * Null until setDATA runs; check it before calling getWeek3 or getWeek5 on it.
     */
    private DATABean DATA;
    /**
     * A String, so success is judged by the caller comparing its text.
     */
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Static nested, so it can be built on its own; its scalar fields are all Strings, not
     * numbers.
     */
    public static class DATABean {

        /**
         * jssj, maxjc, maxzc, qssj, xn, xq and zc are stored exactly as given; nothing parses them
         * or compares them with each other or with the sizes of the two lists.
         */
        private String jssj;
        private String maxjc;
        private String maxzc;
        private String qssj;
        private String xn;
        /**
         * This xq is separate from the xq field each row carries; setting one does not change the
         * other.
         */
        private String xq;
        private String zc;
        /**
         * week3 and week5 are independent lists; filling one leaves the other null, and both
         * setters keep the caller's list reference.
         */
        private List<Week3Bean> week3;
        private List<Week5Bean> week5;

        public String getJssj() {
            return jssj;
        }

        public String getMaxjc() {
            return maxjc;
        }

        public String getMaxzc() {
            return maxzc;
        }

        public String getQssj() {
            return qssj;
        }

        public String getXn() {
            return xn;
        }

        public String getXq() {
            return xq;
        }

        public String getZc() {
            return zc;
        }

        public List<Week3Bean> getWeek3() {
            return week3;
        }

        public List<Week5Bean> getWeek5() {
            return week5;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public void setMaxjc(String maxjc) {
            this.maxjc = maxjc;
        }

        public void setMaxzc(String maxzc) {
            this.maxzc = maxzc;
        }

        public void setQssj(String qssj) {
            this.qssj = qssj;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public void setWeek3(List<Week3Bean> week3) {
            this.week3 = week3;
        }

        public void setWeek5(List<Week5Bean> week5) {
            this.week5 = week5;
        }

        /**
         * Declares the same fields and accessors as Week5Bean below, but a change to one class's
         * fields is not reflected in the other, so both must be edited to keep them alike.
         */
        public static class Week3Bean {

            /**
             * All fourteen fields are Strings that default to null and are never parsed here.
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

        /**
         * Same field set as Week3Bean and as StuCourseBeanNew.Week5Bean, but a different type from
         * both, so a list of one cannot be passed where a list of another is expected.
         */
        public static class Week5Bean {

            /**
             * Setters store values unchanged, including null or empty strings.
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
}
