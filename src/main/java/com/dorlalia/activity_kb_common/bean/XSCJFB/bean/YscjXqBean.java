/*
 * Wraps a list of ResultsetBean records, each a set of ten String fields reached only through
 * plain getters and setters, with no checks or conversions. Instances start empty through the
 * implicit no-argument constructor and are filled by setter calls.
 */
package com.dorlalia.activity_kb_common.bean.XSCJFB.bean;

import java.util.List;

public class YscjXqBean {


    /**
     * Stays null until setResultset runs, and getResultset then returns null, so callers must
     * check before iterating.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so edits later made to that list are
     * visible through this bean.
     */
    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested, so it can be created without an outer YscjXqBean, and it is a different type
     * from the same-named ResultsetBean classes in the other beans of this package.
     */
    public static class ResultsetBean {
        /**
         * Every field is text and null until set, so numeric use needs a null check and parsing
         * first; Integer.parseInt on a field that was never set throws NumberFormatException.
         */
        private String fxbj;
        private String jncj;
        private String mkcj;
        private String pscj;
        private String xb;
        private String xdxz;
        private String xh;
        private String xm;
        private String zhcj;
        private String zkcj;

        public String getFxbj() {
            return fxbj;
        }

        public String getJncj() {
            return jncj;
        }

        public String getMkcj() {
            return mkcj;
        }

        public String getPscj() {
            return pscj;
        }

        public String getXb() {
            return xb;
        }

        public String getXdxz() {
            return xdxz;
        }

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public String getZhcj() {
            return zhcj;
        }

        public String getZkcj() {
            return zkcj;
        }

        public void setFxbj(String fxbj) {
            this.fxbj = fxbj;
        }

        public void setJncj(String jncj) {
            this.jncj = jncj;
        }

        public void setMkcj(String mkcj) {
            this.mkcj = mkcj;
        }

        public void setPscj(String pscj) {
            this.pscj = pscj;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXdxz(String xdxz) {
            this.xdxz = xdxz;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setZhcj(String zhcj) {
            this.zhcj = zhcj;
        }

        public void setZkcj(String zkcj) {
            this.zkcj = zkcj;
        }
    }
}
