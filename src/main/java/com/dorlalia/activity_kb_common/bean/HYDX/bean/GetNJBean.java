package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

/**
 * Grade list answer: resultSet of grades (nj).
 */
public class GetNJBean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public static class ResultSetBean {
        private String nj;

        public String getNj() {
            return nj;
        }
    }
}
