/*
 * Wraps a list of three-field String records under the name resultSet, with plain accessors and no
 * checks.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.List;

/**
 * 功能说明:学年学期数据
 */

public class XnxqListBean {

    /**
     * Null until setResultSet runs. The getter returns the stored list itself, not a copy.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Nothing here marks one record as distinct from another, so records that repeat the same
     * values in any field are all kept.
     */
    public static class ResultSetBean {
        private String dm;
        private String dqxq;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getDqxq() {
            return dqxq;
        }

        public String getMc() {
            return mc;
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
    }
}
