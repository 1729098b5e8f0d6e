/*
 * Holds a list of rows, each carrying the two strings bjdm and bjmc, reached through plain getters
 * and setters; the list stays null until setResultSet is called.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

public class BjListBean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * One element of resultSet; both strings start null until their setters run.
     */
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
