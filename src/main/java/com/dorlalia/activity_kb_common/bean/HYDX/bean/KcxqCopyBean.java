/*
 * Mirrors KcxqBean field for field. A root list holds ResultSetBean records, each with ten strings
 * and three child lists of small leaf types, all behind plain getters and setters with null
 * defaults. It differs in two ways: the root property is spelled resultSet, and the record's
 * fields are declared in the same order in which its toString prints them.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class KcxqCopyBean {


    /**
     * The capital S makes the accessors getResultSet and setResultSet, so anything matching by
     * property name must look for resultSet, not resultset.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Although its structure equals KcxqBean.ResultSetBean, the two are unrelated types with no
     * conversion between them. Moving data across means copying every field and rebuilding each
     * child list.
     */
    public static class ResultSetBean {
        private String kcdm;
        private String kcmc;
        private String kcywmc;
        private String cddwdm;
        private String cddwmc;
        private String xf;
        private String zxs;
        private String sjxs;
        private String qtxs;
        private String kcjj;
        private List<TdkcsetBean> tdkcset;
        private List<XxkcsetBean> xxkcset;
        private List<CkjcsetBean> ckjcset;

        public String getKcdm() {
            return kcdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        @Override
        public String toString() {
            // Prints the ten strings quoted, in declaration order. For example, a record with only
            // kcdm set to A1 yields text starting ResultSetBean{kcdm='A1', kcmc='null', and so on
            // for the remaining fields.
            return "ResultSetBean{" +
                    "kcdm='" + kcdm + '\'' +
                    ", kcmc='" + kcmc + '\'' +
                    ", kcywmc='" + kcywmc + '\'' +
                    ", cddwdm='" + cddwdm + '\'' +
                    ", cddwmc='" + cddwmc + '\'' +
                    ", xf='" + xf + '\'' +
                    ", zxs='" + zxs + '\'' +
                    ", sjxs='" + sjxs + '\'' +
                    ", qtxs='" + qtxs + '\'' +
                    ", kcjj='" + kcjj + '\'' +
                    ", tdkcset=" + tdkcset +
                    ", xxkcset=" + xxkcset +
                    ", ckjcset=" + ckjcset +
                    '}';
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getKcywmc() {
            return kcywmc;
        }

        public void setKcywmc(String kcywmc) {
            this.kcywmc = kcywmc;
        }

        public String getCddwdm() {
            return cddwdm;
        }

        public void setCddwdm(String cddwdm) {
            this.cddwdm = cddwdm;
        }

        public String getCddwmc() {
            return cddwmc;
        }

        public void setCddwmc(String cddwmc) {
            this.cddwmc = cddwmc;
        }

        public String getXf() {
            return xf;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public String getZxs() {
            return zxs;
        }

        public void setZxs(String zxs) {
            this.zxs = zxs;
        }

        public String getSjxs() {
            return sjxs;
        }

        public void setSjxs(String sjxs) {
            this.sjxs = sjxs;
        }

        public String getQtxs() {
            return qtxs;
        }

        public void setQtxs(String qtxs) {
            this.qtxs = qtxs;
        }

        public String getKcjj() {
            return kcjj;
        }

        public void setKcjj(String kcjj) {
            this.kcjj = kcjj;
        }

        /**
         * Returns the stored list reference, not a copy; changes made through it show up in this
         * record and in its toString output.
         */
        public List<TdkcsetBean> getTdkcset() {
            return tdkcset;
        }

        public void setTdkcset(List<TdkcsetBean> tdkcset) {
            this.tdkcset = tdkcset;
        }

        public List<XxkcsetBean> getXxkcset() {
            return xxkcset;
        }

        public void setXxkcset(List<XxkcsetBean> xxkcset) {
            this.xxkcset = xxkcset;
        }

        public List<CkjcsetBean> getCkjcset() {
            return ckjcset;
        }

        public void setCkjcset(List<CkjcsetBean> ckjcset) {
            this.ckjcset = ckjcset;
        }

        /**
         * Two-string entry; unlike XxkcsetBean it has no xdzt.
         */
        public static class TdkcsetBean {
            private String kcdm;
            private String kcmc;

            public String getKcdm() {
                return kcdm;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }
        }

        /**
         * Holds xdzt alongside the same kcdm and kcmc pair that TdkcsetBean holds.
         */
        public static class XxkcsetBean {
            private String xdzt;
            private String kcdm;
            private String kcmc;

            public String getXdzt() {
                return xdzt;
            }

            public void setXdzt(String xdzt) {
                this.xdzt = xdzt;
            }

            public String getKcdm() {
                return kcdm;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }
        }

        /**
         * Leaf with four strings and no lists, ending the tree like its two sibling types.
         */
        public static class CkjcsetBean {
            private String cbsmc;
            private String dj;
            private String jcmc;
            private String jcdm;

            public String getCbsmc() {
                return cbsmc;
            }

            public void setCbsmc(String cbsmc) {
                this.cbsmc = cbsmc;
            }

            public String getDj() {
                return dj;
            }

            public void setDj(String dj) {
                this.dj = dj;
            }

            public String getJcmc() {
                return jcmc;
            }

            public void setJcmc(String jcmc) {
                this.jcmc = jcmc;
            }

            public String getJcdm() {
                return jcdm;
            }

            public void setJcdm(String jcdm) {
                this.jcdm = jcdm;
            }
        }
    }
}
