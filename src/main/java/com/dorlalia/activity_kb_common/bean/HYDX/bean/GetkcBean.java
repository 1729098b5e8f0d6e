package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

/**
 * Course-type choices of a filter list: resultSet of kc names (built by the screens, e.g. 专业课).
 */
public class GetkcBean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String kc;

        public ResultSetBean(String kc) {
            this.kc = kc;
        }

        public String getKc() {
            return kc;
        }
    }
}
