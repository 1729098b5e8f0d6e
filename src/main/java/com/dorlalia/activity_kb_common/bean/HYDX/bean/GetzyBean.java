package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

/**
 * Major list answer: resultSet of majors (code dm, name mc).
 */
public class GetzyBean {
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public static class ResultSetBean {
        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }
    }
}
