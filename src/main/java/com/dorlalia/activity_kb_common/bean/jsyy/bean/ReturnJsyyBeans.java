/*
 * Groups a MSG text, a SUCCESS text and a DATA list of JsyyShBean records into one result object
 * with plain accessors.
 */
package com.dorlalia.activity_kb_common.bean.jsyy.bean;

import java.util.List;

public class ReturnJsyyBeans {
    private String MSG;
    /**
     * SUCCESS is a String, so callers test its text rather than a boolean; it is null until set.
     */
    private String SUCCESS;
    private List<JsyyShBean> DATA;

    public List<JsyyShBean> getDATA() {
        return DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<JsyyShBean> DATA) {
        this.DATA = DATA;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }
}
