/*
 * Holds a kcms String and a list of nested ResultsetBean entries with five String fields each,
 * filled through setters on the implicit no-argument constructors.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.ArrayList;

public class TyyyBean {

    private String kcms;
    /**
     * Declared as ArrayList rather than List, so setResultset accepts only an ArrayList or
     * subclass; a List from Arrays.asList or Collections.emptyList must first be copied into an
     * ArrayList.
     */
    private ArrayList<ResultsetBean> resultset;

    public String getKcms() {
        return kcms;
    }

    public ArrayList<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setKcms(String kcms) {
        this.kcms = kcms;
    }

    public void setResultset(ArrayList<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        /**
         * jsxs and qtxs are separate Strings; nothing here totals them or relates them to xf.
         */
        private String jsxs;
        private String kcdm;
        private String kcmc;
        private String qtxs;
        private String xf;

        public String getJsxs() {
            return jsxs;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getQtxs() {
            return qtxs;
        }

        public String getXf() {
            return xf;
        }

        public void setJsxs(String jsxs) {
            this.jsxs = jsxs;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setQtxs(String qtxs) {
            this.qtxs = qtxs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }
    }
}
