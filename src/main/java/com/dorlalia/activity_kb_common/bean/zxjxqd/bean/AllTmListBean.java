/*
 * Holds list data in three nested levels: the outer object has a list of ResultBean records, each
 * record has fourteen string fields and a nested optoin list of OptoinBean entries, and each
 * OptoinBean has two strings. No method computes or validates anything. Each getter returns the
 * stored reference and each setter replaces it, so a list passed in is shared with the caller
 * rather than copied. All three levels implement Serializable, so every field type must stay
 * serializable for an instance to be written out whole.
 */
package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import java.io.Serializable;
import java.util.List;

public class AllTmListBean implements Serializable {


    /**
     * Stays null until setResult is called or a mapper fills it, so code that loops over
     * getResult() has to allow for null.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Replaces the whole list in one step; passing null clears it, and getResult then returns
     * null.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One record of the result list; every value is kept as a raw String with no parsing, so any
     * comparison or arithmetic is left to the caller.
     */
    public static class ResultBean implements Serializable {
        private String crtk;
        private String jyzt;
        private String kcdm;
        private String nycddm;
        private String shruuid;
        private String shzt;
        private String tg;
        private String tx;
        private String xnxq;
        private String xtdm;
        private String xxdm;
        private String zjdm;
        private String zsddm;
        private String zsdmc;
        /**
         * The name optoin is used as it stands; if a name-based mapper fills this bean, renaming
         * this field or its accessors changes which key it binds to.
         */
        private List<OptoinBean> optoin;

        public String getCrtk() {
            return crtk;
        }

        public String getJyzt() {
            return jyzt;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getNycddm() {
            return nycddm;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this record.
         */
        public List<OptoinBean> getOptoin() {
            return optoin;
        }

        public String getShruuid() {
            return shruuid;
        }

        public String getShzt() {
            return shzt;
        }

        public String getTg() {
            return tg;
        }

        public String getTx() {
            return tx;
        }

        public String getXnxq() {
            return xnxq;
        }

        public String getXtdm() {
            return xtdm;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getZjdm() {
            return zjdm;
        }

        public String getZsddm() {
            return zsddm;
        }

        public String getZsdmc() {
            return zsdmc;
        }

        public void setCrtk(String crtk) {
            this.crtk = crtk;
        }

        public void setJyzt(String jyzt) {
            this.jyzt = jyzt;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setNycddm(String nycddm) {
            this.nycddm = nycddm;
        }

        public void setOptoin(List<OptoinBean> optoin) {
            this.optoin = optoin;
        }

        public void setShruuid(String shruuid) {
            this.shruuid = shruuid;
        }

        public void setShzt(String shzt) {
            this.shzt = shzt;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public void setXtdm(String xtdm) {
            this.xtdm = xtdm;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setZjdm(String zjdm) {
            this.zjdm = zjdm;
        }

        public void setZsddm(String zsddm) {
            this.zsddm = zsddm;
        }

        public void setZsdmc(String zsdmc) {
            this.zsdmc = zsdmc;
        }

        /**
         * Static nested class, so an instance needs no enclosing ResultBean and can be built on
         * its own; it holds the xxbh and xxnr pair for one entry of optoin.
         */
        public static class OptoinBean implements Serializable {
            private String xxbh;
            private String xxnr;

            public String getXxbh() {
                return xxbh;
            }

            public String getXxnr() {
                return xxnr;
            }

            public void setXxbh(String xxbh) {
                this.xxbh = xxbh;
            }

            public void setXxnr(String xxnr) {
                this.xxnr = xxnr;
            }
        }
    }
}
