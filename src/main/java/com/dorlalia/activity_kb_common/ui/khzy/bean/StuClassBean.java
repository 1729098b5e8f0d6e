/*
 * Models a result with one DATABean in DATA and the string SUCCESS. The DATABean holds String
 * fields such as firstday, maxjc and maxzc, a list of AllkcBean entries in allkc, and an untyped
 * list in sjhjinfo. Each AllkcBean is a flat set of fourteen String fields. Nothing is parsed,
 * validated or copied: setters store the given reference and getters return it, so numeric-looking
 * values stay text and lists are shared with the caller.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class StuClassBean {

    /**
     * A single object here, not a list as in SelectProblemBean, so callers read fields straight
     * off getDATA() and must handle null when it has not been set.
     */
    private DATABean DATA;
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Static nested, so it can be built as new StuClassBean.DATABean() with no outer instance.
     */
    public static class DATABean {
        private String firstday;
        private String jssj;
        /**
         * maxjc and maxzc are Strings, and comparing them as text puts "10" before "9" because '1'
         * sorts below '9'. Convert them with Integer.parseInt before any numeric comparison; that
         * call throws NumberFormatException on null or non-numeric text.
         */
        private String maxjc;
        private String maxzc;
        private String qssj;
        private String weekday;
        private String xn;
        /**
         * AllkcBean also has an xq field; the two are separate, and setting one leaves the other
         * unchanged.
         */
        private String xq;
        private String zc;
        /**
         * getAllkc returns this list itself, so adding to it changes the bean's content; it stays
         * null until set.
         */
        private List<AllkcBean> allkc;
        /**
         * The wildcard type lets code read elements only as Object, and nothing but null can be
         * added through this reference.
         */
        private List<?> sjhjinfo;

        public String getFirstday() {
            return firstday;
        }

        public void setFirstday(String firstday) {
            this.firstday = firstday;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getMaxjc() {
            return maxjc;
        }

        public void setMaxjc(String maxjc) {
            this.maxjc = maxjc;
        }

        public String getMaxzc() {
            return maxzc;
        }

        public void setMaxzc(String maxzc) {
            this.maxzc = maxzc;
        }

        public String getQssj() {
            return qssj;
        }

        public void setQssj(String qssj) {
            this.qssj = qssj;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getXn() {
            return xn;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }

        public String getXq() {
            return xq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public String getZc() {
            return zc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public List<AllkcBean> getAllkc() {
            return allkc;
        }

        public void setAllkc(List<AllkcBean> allkc) {
            this.allkc = allkc;
        }

        public List<?> getSjhjinfo() {
            return sjhjinfo;
        }

        public void setSjhjinfo(List<?> sjhjinfo) {
            this.sjhjinfo = sjhjinfo;
        }

        /**
         * Static nested like DATABean. Every field is a String with no default, so each getter
         * returns null until its setter runs.
         */
        public static class AllkcBean {
            private String dsz;
            private String jcdm;
            private String jcxx;
            private String jsdm;
            private String kcmc;
            private String rkjs;
            /**
             * rs, xf and skzs are text as well, so values must be parsed before adding them across
             * entries; e.g. "45" + "30" concatenates to "4530" rather than giving 75.
             */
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

            public void setDsz(String dsz) {
                this.dsz = dsz;
            }

            public String getJcdm() {
                return jcdm;
            }

            public void setJcdm(String jcdm) {
                this.jcdm = jcdm;
            }

            public String getJcxx() {
                return jcxx;
            }

            public void setJcxx(String jcxx) {
                this.jcxx = jcxx;
            }

            public String getJsdm() {
                return jsdm;
            }

            public void setJsdm(String jsdm) {
                this.jsdm = jsdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public String getRkjs() {
                return rkjs;
            }

            public void setRkjs(String rkjs) {
                this.rkjs = rkjs;
            }

            public String getRs() {
                return rs;
            }

            public void setRs(String rs) {
                this.rs = rs;
            }

            public String getSftk() {
                return sftk;
            }

            public void setSftk(String sftk) {
                this.sftk = sftk;
            }

            public String getSkbj() {
                return skbj;
            }

            public void setSkbj(String skbj) {
                this.skbj = skbj;
            }

            public String getSkbjmc() {
                return skbjmc;
            }

            public void setSkbjmc(String skbjmc) {
                this.skbjmc = skbjmc;
            }

            public String getSkdd() {
                return skdd;
            }

            public void setSkdd(String skdd) {
                this.skdd = skdd;
            }

            public String getSkzs() {
                return skzs;
            }

            public void setSkzs(String skzs) {
                this.skzs = skzs;
            }

            public String getXf() {
                return xf;
            }

            public void setXf(String xf) {
                this.xf = xf;
            }

            public String getXq() {
                return xq;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }
        }
    }
}
