/*
 * Holds a two-level list: each nested ResultsetBean carries tsjykfzdm and tsjykfzmc Strings plus a
 * kcset list of KcsetBean leaves with four Strings each. Only implicit no-argument constructors
 * and getter and setter pairs exist, so the tree is built by setting fields, and every list and
 * String is null until set. Walking it means iterating resultset and then each entry's kcset,
 * guarding both against null.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class Tsjykxx {

    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        private String tsjykfzdm;
        private String tsjykfzmc;
        /**
         * Stored by reference, so edits to the list passed in or returned by getKcset() show up in
         * this entry.
         */
        private List<KcsetBean> kcset;

        public String getTsjykfzdm() {
            return tsjykfzdm;
        }

        public void setTsjykfzdm(String tsjykfzdm) {
            this.tsjykfzdm = tsjykfzdm;
        }

        public String getTsjykfzmc() {
            return tsjykfzmc;
        }

        public void setTsjykfzmc(String tsjykfzmc) {
            this.tsjykfzmc = tsjykfzmc;
        }

        public List<KcsetBean> getKcset() {
            return kcset;
        }

        public void setKcset(List<KcsetBean> kcset) {
            this.kcset = kcset;
        }

        public static class KcsetBean {

            private String kcdm;
            private String kcmc;
            private String sfhxkc;
            /**
             * xf is held as a String, so summing it needs parsing first.
             */
            private String xf;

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

            public String getSfhxkc() {
                return sfhxkc;
            }

            public void setSfhxkc(String sfhxkc) {
                this.sfhxkc = sfhxkc;
            }

            public String getXf() {
                return xf;
            }

            public void setXf(String xf) {
                this.xf = xf;
            }
        }
    }
}
