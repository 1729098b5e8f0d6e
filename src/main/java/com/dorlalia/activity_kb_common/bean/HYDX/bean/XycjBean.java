/*
 * Holds a list named xscj of XscjBean entries, each a flat row of nine String fields with getters
 * and setters and no logic; the list and every field start null, and the setter keeps the given
 * list reference.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class XycjBean {

    private List<XscjBean> xscj;

    public List<XscjBean> getXscj() {
        return xscj;
    }

    public void setXscj(List<XscjBean> xscj) {
        this.xscj = xscj;
    }

    public static class XscjBean {

        private String bz;
        private String kcdm;
        private String kclb;
        private String kcmc;
        private String khfs;
        /**
         * Stored as text, so ordering rows by this value without parsing is lexicographic, for
         * example "100" before "60"; nothing here restricts it to digits.
         */
        private String kscj;
        private String qdfs;
        private String xdxz;
        /**
         * xf is likewise a String, so summing it across rows needs each value parsed and any null
         * skipped.
         */
        private String xf;

        public String getBz() {
            return bz;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKclb() {
            return kclb;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getKhfs() {
            return khfs;
        }

        public String getKscj() {
            return kscj;
        }

        public String getQdfs() {
            return qdfs;
        }

        public String getXdxz() {
            return xdxz;
        }

        public String getXf() {
            return xf;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKclb(String kclb) {
            this.kclb = kclb;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setKhfs(String khfs) {
            this.khfs = khfs;
        }

        public void setKscj(String kscj) {
            this.kscj = kscj;
        }

        public void setQdfs(String qdfs) {
            this.qdfs = qdfs;
        }

        public void setXdxz(String xdxz) {
            this.xdxz = xdxz;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }
    }
}
