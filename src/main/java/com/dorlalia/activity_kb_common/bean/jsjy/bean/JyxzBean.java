/*
 * Models a response of MSG and SUCCESS strings and a list of DATABean entries, each holding a jyxz
 * string and a jyxzValue string. The two are set separately, and no method keeps them matched or
 * checks them.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

public class JyxzBean {

    private String MSG;
    private String SUCCESS;
    /**
     * The getter hands back the same list given to the setter, not a copy.
     */
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {

        private String jyxz;
        private String jyxzValue;

        public String getJyxz() {
            return jyxz;
        }

        public String getJyxzValue() {
            return jyxzValue;
        }

        public void setJyxz(String jyxz) {
            this.jyxz = jyxz;
        }

        public void setJyxzValue(String jyxzValue) {
            this.jyxzValue = jyxzValue;
        }
    }
}
