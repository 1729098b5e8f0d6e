package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

/**
 * Class member list reply of the leave form (请假人): resultSet rows with name xm and student number yhxh.
 */
public class XsMemberBean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String xm;
        private String yhxh;

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getYhxh() {
            return yhxh;
        }

        public void setYhxh(String yhxh) {
            this.yhxh = yhxh;
        }
    }
}
