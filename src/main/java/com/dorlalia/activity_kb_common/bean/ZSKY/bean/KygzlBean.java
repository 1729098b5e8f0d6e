/*
 * Wraps a list of result rows, each holding 13 String fields with a getter and setter apiece and
 * no logic of its own. The row fields jssjqd, kplc and kplcmc also appear in KyjlBean's row type.
 * The two classes share no code, so a change to one is not reflected in the other.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class KygzlBean {

    /**
     * Null until setResultset runs, and the getter hands back this exact reference, so edits
     * through it alter the bean.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested row type that can be created on its own, with all fields starting as null.
     */
    public static class ResultsetBean {

        /**
         * Values are kept as Strings, so any sum or comparison a caller needs requires parsing
         * there, including handling a null or non-numeric value.
         */
        private String cghjfz;
        private String hj;
        private String hylwfz;
        private String jdcgfz;
        private String jssjqd;
        private String kplc;
        private String kplcmc;
        private String kwlwfz;
        private String tzz;
        private String xmfz;
        private String xsjlfz;
        private String zlfz;
        private String zzfz;

        public String getCghjfz() {
            return cghjfz;
        }

        public String getHj() {
            return hj;
        }

        public String getHylwfz() {
            return hylwfz;
        }

        public String getJdcgfz() {
            return jdcgfz;
        }

        public String getJssjqd() {
            return jssjqd;
        }

        public String getKplc() {
            return kplc;
        }

        public String getKplcmc() {
            return kplcmc;
        }

        public String getKwlwfz() {
            return kwlwfz;
        }

        public String getTzz() {
            return tzz;
        }

        public String getXmfz() {
            return xmfz;
        }

        public String getXsjlfz() {
            return xsjlfz;
        }

        public String getZlfz() {
            return zlfz;
        }

        public String getZzfz() {
            return zzfz;
        }

        /**
         * Setters assign without checks, so passing null clears a field back to its initial state.
         */
        public void setCghjfz(String cghjfz) {
            this.cghjfz = cghjfz;
        }

        public void setHj(String hj) {
            this.hj = hj;
        }

        public void setHylwfz(String hylwfz) {
            this.hylwfz = hylwfz;
        }

        public void setJdcgfz(String jdcgfz) {
            this.jdcgfz = jdcgfz;
        }

        public void setJssjqd(String jssjqd) {
            this.jssjqd = jssjqd;
        }

        public void setKplc(String kplc) {
            this.kplc = kplc;
        }

        public void setKplcmc(String kplcmc) {
            this.kplcmc = kplcmc;
        }

        public void setKwlwfz(String kwlwfz) {
            this.kwlwfz = kwlwfz;
        }

        public void setTzz(String tzz) {
            this.tzz = tzz;
        }

        public void setXmfz(String xmfz) {
            this.xmfz = xmfz;
        }

        public void setXsjlfz(String xsjlfz) {
            this.xsjlfz = xsjlfz;
        }

        public void setZlfz(String zlfz) {
            this.zlfz = zlfz;
        }

        public void setZzfz(String zzfz) {
            this.zzfz = zzfz;
        }
    }
}
