/*
 * Holds three top-level Strings, bz, flag and yjcs, beside a resultset list of nested
 * ResultsetBean rows of zydm, zymc and bfb; all are filled through setters and start null.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class ZysbdBean {
    private String bz;

    private String flag;

    private List<ResultsetBean> resultset;

    private String yjcs;

    public String getBz() {
        return bz;
    }

    public String getFlag() {
        return flag;
    }

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public String getYjcs() {
        return yjcs;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public void setYjcs(String yjcs) {
        this.yjcs = yjcs;
    }

    /**
     * Same three fields as the top-level ResultsetBean of this package but a different type, with
     * only a no-argument constructor; inside this file the name means this nested class, and
     * converting to the other type means calling its three-argument constructor with each value.
     */
    public static class ResultsetBean {

        private String bfb;
        private String zydm;
        private String zymc;

        public String getBfb() {
            return bfb;
        }

        public String getZydm() {
            return zydm;
        }

        public String getZymc() {
            return zymc;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }
}
