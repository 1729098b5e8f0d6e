/*
 * Holds a String SUCCESS and a String DATA; both setters store values as given, and both getters
 * return them unchanged.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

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
