/*
 * Wraps a single list of six-string records, exposed only through a getter and setter that store
 * and return the list reference as is.
 */
package com.dorlalia.activity_kb_common.bean.sqzzy.bean;

import java.util.List;

/**
 * Unlike ZzyListBean, neither this class nor its nested class implements Serializable, so Java
 * serialization of an instance fails.
 */
public class ZzyxnxqBean {

    private List<ResultsetBean> resultset;


    /**
     * Returns null until setResultset is called, and afterwards the same list that was passed in,
     * not a copy.
     */
    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        private String msg;
        private String sqjssj;
        private String sqkssj;
        private String xnxq;
        private String xnxqmc;
        private String zt;

        public String getMsg() {
            return msg;
        }

        public String getSqjssj() {
            return sqjssj;
        }

        public String getSqkssj() {
            return sqkssj;
        }

        public String getXnxq() {
            return xnxq;
        }

        public String getXnxqmc() {
            return xnxqmc;
        }

        public String getZt() {
            return zt;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSqjssj(String sqjssj) {
            this.sqjssj = sqjssj;
        }

        public void setSqkssj(String sqkssj) {
            this.sqkssj = sqkssj;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public void setXnxqmc(String xnxqmc) {
            this.xnxqmc = xnxqmc;
        }

        public void setZt(String zt) {
            // Stores null or empty input unchanged, replacing any earlier value.
            this.zt = zt;
        }
    }
}
