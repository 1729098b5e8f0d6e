/*
 * Carries a MSG text and a SUCCESS string, both null until set; no method interprets either value.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class FailBean {

    private String MSG;
    private String SUCCESS;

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
