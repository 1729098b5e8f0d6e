/*
 * Wraps a list of ResultsetBean records, each made of eight String fields exposed through plain
 * getters and setters and filled by setter calls after construction.
 */
package com.dorlalia.activity_kb_common.bean.XSCJFB.bean;

import java.util.List;

public class YxcjXqBean {


    /**
     * Stays null until setResultset is called, and the setter keeps the given list reference
     * rather than a copy, so later changes to that list show through getResultset.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested class distinct from the same-named ResultsetBean in sibling beans, so a list
     * of one cannot be assigned where a list of the other is expected.
     */
    public static class ResultsetBean {

        /**
         * Values are kept as text, so comparing them as strings puts "100" before "99"; parse them
         * first for numeric work.
         */
        private String cj;
        private String fxbj;
        private String jd;
        private String xb;
        private String xdxz;
        private String xfjd;
        private String xh;
        private String xm;

        public String getCj() {
            return cj;
        }

        public String getFxbj() {
            return fxbj;
        }

        public String getJd() {
            return jd;
        }

        public String getXb() {
            return xb;
        }

        public String getXdxz() {
            return xdxz;
        }

        public String getXfjd() {
            return xfjd;
        }

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public void setFxbj(String fxbj) {
            this.fxbj = fxbj;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXdxz(String xdxz) {
            this.xdxz = xdxz;
        }

        public void setXfjd(String xfjd) {
            this.xfjd = xfjd;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }
    }
}
