/*
 * Wraps a resultSet list of ResultSetBean records, each with four Strings dm, dqxn, mc and xn; it
 * has the same shape as XnxqListBean, whose entries carry dqxq and xnxq in place of dqxn and xn.
 */
package com.dorlalia.activity_kb_common.bean.jfxx.bean;

import java.util.List;

public class XnListBean {

    /**
     * Stays null until setResultSet is called; getResultSet returns this exact list, so edits made
     * by a caller change the bean's contents.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String dm;
        private String dqxn;
        private String mc;
        private String xn;

        public String getDm() {
            return dm;
        }

        public String getDqxn() {
            return dqxn;
        }

        public String getMc() {
            return mc;
        }

        public String getXn() {
            return xn;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setDqxn(String dqxn) {
            this.dqxn = dqxn;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }
    }
}
