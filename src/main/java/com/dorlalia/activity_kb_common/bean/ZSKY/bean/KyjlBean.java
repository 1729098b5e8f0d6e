/*
 * Wraps a list of rows whose ten String fields are stored and returned unchanged, with no
 * validation or conversion. Its rows share the jssjqd, kplc and kplcmc field names with
 * KygzlBean's rows but are a separate type, so values must be copied field by field to move
 * between them.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class KyjlBean {

    /**
     * Null on a fresh instance, and getResultset returns this same list rather than a copy.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested row in which each field is null until its setter is called, and setters accept
     * null or empty text without complaint.
     */
    public static class ResultsetBean {

        private String cghjjl;
        private String jdcgjl;
        private String jssjqd;
        private String kplc;
        private String kplcmc;
        private String kwlwjl;
        private String kyjl;
        private String lwsyjl;
        private String xmjl;
        private String zzjl;

        public String getCghjjl() {
            return cghjjl;
        }

        public String getJdcgjl() {
            return jdcgjl;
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

        public String getKwlwjl() {
            return kwlwjl;
        }

        public String getKyjl() {
            return kyjl;
        }

        public String getLwsyjl() {
            return lwsyjl;
        }

        public String getXmjl() {
            return xmjl;
        }

        public String getZzjl() {
            return zzjl;
        }

        /**
         * Setters come after all getters, and each is a plain assignment with no effect on any
         * other field.
         */
        public void setCghjjl(String cghjjl) {
            this.cghjjl = cghjjl;
        }

        public void setJdcgjl(String jdcgjl) {
            this.jdcgjl = jdcgjl;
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

        public void setKwlwjl(String kwlwjl) {
            this.kwlwjl = kwlwjl;
        }

        public void setKyjl(String kyjl) {
            this.kyjl = kyjl;
        }

        public void setLwsyjl(String lwsyjl) {
            this.lwsyjl = lwsyjl;
        }

        public void setXmjl(String xmjl) {
            this.xmjl = xmjl;
        }

        public void setZzjl(String zzjl) {
            this.zzjl = zzjl;
        }
    }
}
