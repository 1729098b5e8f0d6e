/*
 * Holds a list of ResultSetBean records. Each record has ten string fields and three child lists
 * of TdkcsetBean, XxkcsetBean and CkjcsetBean entries. All types are mutable holders with getters
 * and setters and no validation, so unset fields stay null. Only the record type overrides
 * toString, which joins every field and child list into one string.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class KcxqBean {


    /**
     * Spelled resultset in lower case, unlike resultSet in KcxqCopyBean. Anything that matches by
     * field or accessor name therefore treats the two classes differently, even though their
     * nested shapes agree.
     */
    private List<ResultSetBean> resultset;

    public List<ResultSetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultSetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Its nested classes are distinct from the same-named ones in KcxqCopyBean, so lists from one
     * class cannot be stored in the other without copying each entry.
     */
    public static class ResultSetBean {
        private String kcjj;
        private String xf;
        private String cddwmc;
        private String kcdm;
        private String kcywmc;
        private String qtxs;
        private String sjxs;
        private String zxs;
        private String cddwdm;
        private String kcmc;
        /**
         * The three child lists can each be null or empty independently; toString copes with null
         * because string concatenation renders a null reference as the text null.
         */
        private List<TdkcsetBean> tdkcset;
        private List<XxkcsetBean> xxkcset;
        private List<CkjcsetBean> ckjcset;

        public String getKcjj() {
            return kcjj;
        }

        public void setKcjj(String kcjj) {
            this.kcjj = kcjj;
        }

        /**
         * Prints the fields in an order that differs from their declaration order, with each
         * string field wrapped in single quotes. A null field shows the word inside the quotes: an
         * unset kcdm appears as kcdm='null'.
         */
        @Override
        public String toString() {
            // The child lists are appended through List.toString. Their element classes do not
            // override toString, so each entry prints as its class name and a hash code, and a
            // null list prints as null.
            return "ResultsetBean{" +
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

        public String getXf() {
            return xf;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public String getCddwmc() {
            return cddwmc;
        }

        public void setCddwmc(String cddwmc) {
            this.cddwmc = cddwmc;
        }

        public String getKcdm() {
            return kcdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public String getKcywmc() {
            return kcywmc;
        }

        public void setKcywmc(String kcywmc) {
            this.kcywmc = kcywmc;
        }

        public String getQtxs() {
            return qtxs;
        }

        public void setQtxs(String qtxs) {
            this.qtxs = qtxs;
        }

        public String getSjxs() {
            return sjxs;
        }

        public void setSjxs(String sjxs) {
            this.sjxs = sjxs;
        }

        public String getZxs() {
            return zxs;
        }

        public void setZxs(String zxs) {
            this.zxs = zxs;
        }

        public String getCddwdm() {
            return cddwdm;
        }

        public void setCddwdm(String cddwdm) {
            this.cddwdm = cddwdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        /**
         * Returns the stored list itself; entries added through it also appear in this record's
         * toString output.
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
         * Holds only two strings; XxkcsetBean has the same pair plus xdzt.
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
         * Four string fields and no nested lists, making it a leaf like the other two child types.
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
