/*
 * Holds a reply as a list of ResultsetBean entries, each with just two String fields, flag and bz,
 * both null until set.
 */
package com.dorlalia.activity_kb_common.bean.FXBM.bean;

import java.util.List;

public class SubmitFxbmBean
{


    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean
    {
        /**
         * flag is a String, not a boolean, so callers test it by text comparison, and null is a
         * possible third state.
         */
        private String flag;
        private String bz;//备注

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }
    }
}
