/*
 * Holds a parsed result made of a String SUCCESS and a list of DATABean entries. Each entry has
 * three Strings: dm, mc and dqxq. Values are only stored and returned, and DATA stays null until
 * set, so a caller looping over getDATA() must check for null first.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class XnxqBean {


    private String SUCCESS;
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private String dm;
        private String mc;
        /**
         * dqxq is a String like the others, and no code here marks one entry specially or checks
         * how many entries share a value.
         */
        private String dqxq;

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

        public String getDqxq() {
            return dqxq;
        }

        public void setDqxq(String dqxq) {
            this.dqxq = dqxq;
        }
    }
}
