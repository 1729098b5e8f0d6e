/*
 * Holds an int DATA and a String SUCCESS; DATA reads 0 when never set, indistinguishable from an
 * actual 0.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class DeleteBean {

    private int DATA;
    private String SUCCESS;

    public int getDATA() {
        return DATA;
    }

    public void setDATA(int DATA) {
        this.DATA = DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }
}
