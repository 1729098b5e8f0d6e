/*
 * Holds a parsed result whose DATA is directly a list of DATABean entries, not an object wrapping
 * a list as in UnCheckProBean. Each entry stores six Strings and one long, which are set and read
 * back unchanged with no checks.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class UnCheckStuBean {


    private String SUCCESS;
    /**
     * Null until set, which differs from an empty list. A caller looping over getDATA() must test
     * for null first.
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

    public static class DATABean {

        private String yhxh;
        private String xm;
        private String zytjdm;
        private String bjmc;
        /**
         * rightFlag is a String, so any check on it is a text comparison that must allow for null.
         */
        private String rightFlag;
        private String xb;
        /**
         * A long that defaults to 0 when never set; unlike the String fields it is never null.
         */
        private long tjsj;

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

        public String getZytjdm() {
            return zytjdm;
        }

        public void setZytjdm(String zytjdm) {
            this.zytjdm = zytjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public String getRightFlag() {
            return rightFlag;
        }

        public void setRightFlag(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public long getTjsj() {
            return tjsj;
        }

        public void setTjsj(long tjsj) {
            this.tjsj = tjsj;
        }
    }
}
