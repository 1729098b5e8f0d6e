/*
 * Holds seven String properties for one entry of the list carried by ReturnTzjkcpBean, each with a
 * plain getter and setter and no default, so unset values read null.
 */
package com.dorlalia.activity_kb_common.bean.tzjkcp.bean;

public class TzjkcpBean {
    private String xgmbzmc;
    private String dj;
    private String fz;
    private String xgmvalue;
    private String xgmmc;
    private String flag;

    public void setXgmbzmc(String xgmbzmc) {
        this.xgmbzmc = xgmbzmc;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }

    public void setXgmvalue(String xgmvalue) {
        this.xgmvalue = xgmvalue;
    }

    public void setXgmid(String xgmid) {
        this.xgmid = xgmid;
    }

    public void setXgmmc(String xgmmc) {
        this.xgmmc = xgmmc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getXgmbzmc() {
        return xgmbzmc;
    }

    public String getDj() {
        return dj;
    }

    public String getFz() {
        return fz;
    }

    public String getXgmvalue() {
        return xgmvalue;
    }

    public String getXgmid() {
        return xgmid;
    }

    public String getXgmmc() {
        return xgmmc;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * xgmid is declared last but is used by setXgmid and getXgmid above; field order in a Java
     * class does not affect access.
     */
    private String xgmid;

}
