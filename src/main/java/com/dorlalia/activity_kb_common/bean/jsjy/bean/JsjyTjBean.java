/*
 * Carries MSG and SUCCESS strings and a DATA list typed List<?>. Its elements can be read only as
 * Object, and setDATA accepts a list of any element type.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

public class JsjyTjBean {

    private String MSG;
    private String SUCCESS;
    private List<?> DATA;

    public List<?> getDATA() {
        return DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<?> DATA) {
        this.DATA = DATA;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }
}
