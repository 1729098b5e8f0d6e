/*
 * Wraps a list of ResultsetBean entries, each a pair of strings with getters and setters and no
 * checks, so unset values are null.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class KkxqBean {


    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {
        private String xqdm;
        private String xqmc;

        public String getXqdm() {
            return xqdm;
        }

        public String getXqmc() {
            return xqmc;
        }

        public void setXqdm(String xqdm) {
            this.xqdm = xqdm;
        }

        public void setXqmc(String xqmc) {
            this.xqmc = xqmc;
        }
    }
}
