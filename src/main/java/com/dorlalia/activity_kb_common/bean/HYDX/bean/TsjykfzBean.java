/*
 * Same shape as TsjyBean, a resultset list of nested dm and mc String pairs, but a separate type,
 * so one cannot be assigned to the other and converting means copying each field. Fields start
 * null, and the setter keeps the given list reference.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class TsjykfzBean {

    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this. resultset = resultset;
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
