/*
 * Wraps a resultSet list of ResultSetBean records, each holding four Strings dm, dqxq, mc and
 * xnxq, stored and returned as given.
 */
package com.dorlalia.activity_kb_common.bean.jfxx.bean;

import java.util.List;

public class XnxqListBean {

    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Static nested, so it is referred to as XnxqListBean.ResultSetBean; XnListBean declares its
     * own ResultSetBean with a different field set, and the two are unrelated types.
     */
    public static class ResultSetBean {
        private String dm;
        private String dqxq;
        private String mc;
        private String xnxq;

        public String getDm() {
            return dm;
        }

        public String getDqxq() {
            return dqxq;
        }

        public String getMc() {
            return mc;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setDqxq(String dqxq) {
            this.dqxq = dqxq;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }
    }
}
