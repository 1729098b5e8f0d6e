/*
 * Holds a resultSet list of ResultSetBean entries, each a pair of Strings bjdm and bjmc; the class
 * only stores and returns these values, with no checks or defaults.
 */
package com.dorlalia.activity_kb_common.bean.jfxx.bean;

import java.util.List;

public class BjListBean {

    /**
     * Null until setResultSet runs; the getter hands back this same list object.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String bjdm;
        private String bjmc;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }
    }
}
