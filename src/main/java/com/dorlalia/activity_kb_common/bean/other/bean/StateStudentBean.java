/*
 * Holds a SUCCESS string and a list of DATABean entries, each with five String fields, bjmc,
 * rightFlag, xb, xm and yhxh, set and read through plain accessors with no checks.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * <状态 学生列表 Bean类>
 */
public class StateStudentBean {

    private String SUCCESS;
    /**
     * Null until set, and stored and returned as the same list reference, so callers must check
     * for null before iterating.
     */
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private String bjmc;
        /**
         * A String, so its value is compared as text. This class defines no allowed values.
         */
        private String rightFlag;
        private String xb;
        private String xm;
        private String yhxh;

        public String getBjmc() {
            return bjmc;
        }

        public String getRightFlag() {
            return rightFlag;
        }

        public String getXb() {
            return xb;
        }

        public String getXm() {
            return xm;
        }

        public String getYhxh() {
            return yhxh;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setRightFlag(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setYhxh(String yhxh) {
            this.yhxh = yhxh;
        }
    }
}
