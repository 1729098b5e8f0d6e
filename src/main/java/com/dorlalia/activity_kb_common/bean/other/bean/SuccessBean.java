/*
 * Carries a DATA string and a SUCCESS string, both null until set, each with a plain getter and
 * setter.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class SuccessBean {

    private String DATA;
    private String SUCCESS;

    public String getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(String DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }
}
