package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 院系列表返回：resultSet 为院系（代码 dm、名称 mc）。
 */
public class GetYxBean {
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
