package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

/**
 * Departments offering courses (承担单位): resultSet of code dm and name mc.
 */
public class Cddwbean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String dm;
        private String mc;

        public ResultSetBean(String dm, String mc) {
            this.dm = dm;
            this.mc = mc;
        }

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }
    }
}
