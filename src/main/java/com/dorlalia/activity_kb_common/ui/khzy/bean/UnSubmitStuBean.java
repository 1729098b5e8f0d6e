/*
 * Holds a parsed result of the same shape as UnCheckStuBean: a String SUCCESS and a list of
 * DATABean entries. Its entries have only five String fields, with no zytjdm and no tjsj. The
 * classes only store and return values.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class UnSubmitStuBean {


    private String SUCCESS;
    /**
     * Null until set. A caller must check it before looping over the entries.
     */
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

    /**
     * A separate type from UnCheckStuBean.DATABean despite the shared field names, so converting
     * between them means copying yhxh, xm, xb, rightFlag and bjmc one by one.
     */
    public static class DATABean {

        private String yhxh;
        private String xm;
        private String xb;
        private String rightFlag;
        private String bjmc;

        public String getYhxh() {
            return yhxh;
        }

        public void setYhxh(String yhxh) {
            this.yhxh = yhxh;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public String getRightFlag() {
            return rightFlag;
        }

        public void setRightFlag(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public String getBjmc() {
            return bjmc;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }
    }
}
