/*
 * Wraps a list of ResultSetBean rows under resultSet; each row carries twelve string values, and
 * both levels store and return references unchanged, with null until set.
 */
package com.dorlalia.activity_kb_common.bean.xscj.bean;

import java.util.List;

public class CjxqBean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Declared static, so rows can be created without a CjxqBean instance; this keeps the implicit
     * no-argument constructor that reflective instantiation needs, which a non-static inner class
     * would not have.
     */
    public static class ResultSetBean {
        private String bz;
        private String xdxz;
        /**
         * Underscored names carry into the accessors, so getYs_fx exposes a property named ys_fx;
         * renaming either the getter or the setter changes that property name.
         */
        private String ys_fx;
        private String ys_jn;
        private String ys_jnmc;
        private String ys_mk;
        private String ys_ps;
        private String ys_zh;
        private String ys_zk;
        private String yx_cj;
        private String yx_jd;
        private String yx_xf;

        public String getBz() {
            return bz;
        }

        public String getXdxz() {
            return xdxz;
        }

        public String getYs_fx() {
            return ys_fx;
        }

        public String getYs_jn() {
            return ys_jn;
        }

        public String getYs_jnmc() {
            return ys_jnmc;
        }

        public String getYs_mk() {
            return ys_mk;
        }

        public String getYs_ps() {
            return ys_ps;
        }

        public String getYs_zh() {
            return ys_zh;
        }

        public String getYs_zk() {
            return ys_zk;
        }

        /**
         * Every value here is a raw String returned exactly as stored; any conversion, such as to
         * a number, is left to the caller and can fail on null or non-numeric text.
         */
        public String getYx_cj() {
            return yx_cj;
        }

        public String getYx_jd() {
            return yx_jd;
        }

        public String getYx_xf() {
            return yx_xf;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setXdxz(String xdxz) {
            this.xdxz = xdxz;
        }

        public void setYs_fx(String ys_fx) {
            this.ys_fx = ys_fx;
        }

        public void setYs_jn(String ys_jn) {
            this.ys_jn = ys_jn;
        }

        public void setYs_jnmc(String ys_jnmc) {
            this.ys_jnmc = ys_jnmc;
        }

        public void setYs_mk(String ys_mk) {
            this.ys_mk = ys_mk;
        }

        public void setYs_ps(String ys_ps) {
            this.ys_ps = ys_ps;
        }

        public void setYs_zh(String ys_zh) {
            this.ys_zh = ys_zh;
        }

        public void setYs_zk(String ys_zk) {
            this.ys_zk = ys_zk;
        }

        public void setYx_cj(String yx_cj) {
            this.yx_cj = yx_cj;
        }

        public void setYx_jd(String yx_jd) {
            this.yx_jd = yx_jd;
        }

        public void setYx_xf(String yx_xf) {
            this.yx_xf = yx_xf;
        }
    }
}
