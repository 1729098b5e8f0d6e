/*
 * Wraps a list of ResultSetBean rows, each a seven-String record. The outer class has only the
 * default constructor, while the nested row has only a seven-argument one.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class ZyckztBean {


    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Static nested class, so rows can be created with new ZyckztBean.ResultSetBean(...) without
     * an outer instance.
     */
    public static class ResultSetBean {

        /**
         * Arguments run yhxh, bjmc, xm, state, xb, uuid, sj, which is not the field declaration
         * order, and since all are Strings a swapped argument still compiles. For example, new
         * ResultSetBean("a","b","c","d","e","f","g") gives getYhxh "a", getBjmc "b", getXm "c",
         * getState "d", getXb "e", getUuid "f" and getSj "g".
         */
        public ResultSetBean(String yhxh, String bjmc, String xm, String state, String xb, String uuid, String sj) {
            this.yhxh = yhxh;
            this.bjmc = bjmc;
            this.xm = xm;
            this.state = state;
            this.xb = xb;
            this.uuid = uuid;
            this.sj = sj;
        }

        private String bjmc;
        private String sj;
        private String state;
        private String uuid;
        private String xb;
        private String xm;
        private String yhxh;

        public String getBjmc() {
            return bjmc;
        }

        public String getSj() {
            return sj;
        }

        public String getState() {
            return state;
        }

        public String getUuid() {
            return uuid;
        }

        public String getXb() {
            return xb;
        }

        public String getXm() {
            return xm;
        }

        public String getYhxh() {
            return yhxh;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setYhxh(String yhxh) {
            this.yhxh = yhxh;
        }
    }
}
