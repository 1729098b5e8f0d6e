/*
 * Holds a result set as a list of entries, each carrying one string value.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ahjtBean {
    private List<ResultsetBean> resultset;

    /**
     * Hands back the stored list itself, null until setResultset runs.
     */
    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {
        private String nr;

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }
    }
}
