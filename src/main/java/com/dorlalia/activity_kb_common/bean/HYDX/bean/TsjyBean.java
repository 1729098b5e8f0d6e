/*
 * Holds a resultset list of nested dm and mc String pairs through getters and setters only; the
 * list and both Strings are null until set, and the setter keeps the caller's list reference
 * rather than a copy.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class TsjyBean {

    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }
}
