/*
 * Holds four strings for one entry in a mutable bean with plain getters and setters and no checks.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

public class XljkcpBean {
    /**
     * fz and maxfz are both Strings, so comparing or summing them needs parsing first; comparing
     * them as strings orders by characters, so "9" sorts after "10".
     */
    private String fz;//分值
    private String maxfz;//最大分值
    private String xgmbzmc;//项目名称
    private String xgmid;//评测内容id

    public String getFz() {
        return fz;
    }

    public String getMaxfz() {
        return maxfz;
    }

    public String getXgmbzmc() {
        return xgmbzmc;
    }

    public String getXgmid() {
        return xgmid;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }

    public void setMaxfz(String maxfz) {
        this.maxfz = maxfz;
    }

    public void setXgmbzmc(String xgmbzmc) {
        this.xgmbzmc = xgmbzmc;
    }

    public void setXgmid(String xgmid) {
        this.xgmid = xgmid;
    }
}
