/*
 * Same MSG and SUCCESS pair as FailBean plus a DATA field, here typed String, unlike the int DATA
 * in DeleteBean; all three stay null until set.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class FailBeanNew {

    private String DATA;
    private String MSG;
    private String SUCCESS;

    public String getDATA() {
        return DATA;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }
}
