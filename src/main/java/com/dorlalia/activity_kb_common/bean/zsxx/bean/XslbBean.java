/*
 * Holds one xsxh/xsxm pair of strings; both are null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean.zsxx.bean;

/**
 * 学生
 */

public class XslbBean {
    private String xsxh;//学号
    private String xsxm;//姓名

    public String getXsxh() {
        return xsxh;
    }

    public String getXsxm() {
        return xsxm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    public void setXsxm(String xsxm) {
        this.xsxm = xsxm;
    }
}
