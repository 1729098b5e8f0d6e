package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

/**
 * Reply of WjdcAxspyActivity's 按学生评阅: the student (xh, xm, xb) and the questions with his answers (tminfo).
 */
public class ReturnAxspyBean {
    private String xh;
    private String xm;
    private String xb;
    private List<AxspyBean> tminfo;

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public List<AxspyBean> getTminfo() {
        return tminfo;
    }
}
