/*
 * Carries a list of result rows whose 24 fields are all plain Strings, held without parsing,
 * trimming or validation. The outer class only wraps the list, and the nested ResultsetBean models
 * one row. No method calls another, so setters and getters can be used in any order. A fresh
 * instance returns null from every getter until something sets a value.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class KycgListBean {

    /**
     * Starts as null, not an empty list, so callers must null-check before iterating when nothing
     * has been set.
     */
    private List<ResultsetBean> resultset;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through the
     * result changes this bean.
     */
    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    /**
     * Keeps the caller's list reference as given, null included, so later changes the caller makes
     * to that list show through getResultset.
     */
    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested class, so rows can be created and used without an outer KycgListBean instance.
     */
    public static class ResultsetBean {

        /**
         * Every field below is a String defaulting to null, and none is converted, so any date,
         * number or code they carry stays raw text and parsing it is left to callers.
         */
        private String cbny;
        private String cbs;
        private String cgdm;
        private String cghdz;
        private String fbkw;
        private String fbny;
        private String hdrq;
        private String hymc;
        private String hyrq;
        private String jddw;
        private String jdjl;
        private String jdrq;
        private String kwjb;
        private String lwxs;
        private String mc;
        private String shyj;
        private String shzt;
        /**
         * sqrq, sqrqq and sqrqz are three independent fields, and nothing here keeps them
         * consistent with one another.
         */
        private String sqrq;
        private String sqrqq;
        private String sqrqz;
        private String zlh;
        private String zllx;
        private String zs;
        private String zzlx;

        public String getCbny() {
            return cbny;
        }

        public String getCbs() {
            return cbs;
        }

        public String getCgdm() {
            return cgdm;
        }

        public String getCghdz() {
            return cghdz;
        }

        public String getFbkw() {
            return fbkw;
        }

        public String getFbny() {
            return fbny;
        }

        public String getHdrq() {
            return hdrq;
        }

        public String getHymc() {
            return hymc;
        }

        public String getHyrq() {
            return hyrq;
        }

        public String getJddw() {
            return jddw;
        }

        public String getJdjl() {
            return jdjl;
        }

        public String getJdrq() {
            return jdrq;
        }

        public String getKwjb() {
            return kwjb;
        }

        public String getLwxs() {
            return lwxs;
        }

        public String getMc() {
            return mc;
        }

        public String getShyj() {
            return shyj;
        }

        public String getShzt() {
            return shzt;
        }

        public String getSqrq() {
            return sqrq;
        }

        public String getSqrqq() {
            return sqrqq;
        }

        public String getSqrqz() {
            return sqrqz;
        }

        public String getZlh() {
            return zlh;
        }

        public String getZllx() {
            return zllx;
        }

        public String getZs() {
            return zs;
        }

        public String getZzlx() {
            return zzlx;
        }

        /**
         * Each setter stores its argument unchanged, empty strings and null alike, and returns
         * void, so setters cannot be chained.
         */
        public void setCbny(String cbny) {
            this.cbny = cbny;
        }

        public void setCbs(String cbs) {
            this.cbs = cbs;
        }

        public void setCgdm(String cgdm) {
            this.cgdm = cgdm;
        }

        public void setCghdz(String cghdz) {
            this.cghdz = cghdz;
        }

        public void setFbkw(String fbkw) {
            this.fbkw = fbkw;
        }

        public void setFbny(String fbny) {
            this.fbny = fbny;
        }

        public void setHdrq(String hdrq) {
            this.hdrq = hdrq;
        }

        public void setHymc(String hymc) {
            this.hymc = hymc;
        }

        public void setHyrq(String hyrq) {
            this.hyrq = hyrq;
        }

        public void setJddw(String jddw) {
            this.jddw = jddw;
        }

        public void setJdjl(String jdjl) {
            this.jdjl = jdjl;
        }

        public void setJdrq(String jdrq) {
            this.jdrq = jdrq;
        }

        public void setKwjb(String kwjb) {
            this.kwjb = kwjb;
        }

        public void setLwxs(String lwxs) {
            this.lwxs = lwxs;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setShyj(String shyj) {
            this.shyj = shyj;
        }

        public void setShzt(String shzt) {
            this.shzt = shzt;
        }

        public void setSqrq(String sqrq) {
            this.sqrq = sqrq;
        }

        public void setSqrqq(String sqrqq) {
            this.sqrqq = sqrqq;
        }

        public void setSqrqz(String sqrqz) {
            this.sqrqz = sqrqz;
        }

        public void setZlh(String zlh) {
            this.zlh = zlh;
        }

        public void setZllx(String zllx) {
            this.zllx = zllx;
        }

        public void setZs(String zs) {
            this.zs = zs;
        }

        public void setZzlx(String zzlx) {
            this.zzlx = zzlx;
        }
    }
}
