/*
 * Wraps a list of records, each holding the two strings kplc and kplcmc with getters and setters.
 * The list is null until set and is kept by reference.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class KplcBean {


    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested class, so entries can be created without a KplcBean instance.
     */
    public static class ResultsetBean {

        private String kplc;
        private String kplcmc;

        public String getKplc() {
            return kplc;
        }

        public void setKplc(String kplc) {
            this.kplc = kplc;
        }

        public String getKplcmc() {
            return kplcmc;
        }

        public void setKplcmc(String kplcmc) {
            this.kplcmc = kplcmc;
        }
    }

}
