package com.dorlalia.activity_kb_common.bean.djkq.bean;

/**
 * A student of the attendance roll call (登记考勤): number, name, sex, class and the absence type
 * (code and name) marked for this call; the absence type stays null while the student is 正常.
 */
public class DjkqXsBean {
    private String xh;
    private String xm;
    private String xb;
    private String bjmc;
    private String qqlbdm;
    private String qqlbmc;

    public DjkqXsBean(String xh, String xm, String xb, String bjmc) {
        this.xh = xh;
        this.xm = xm;
        this.xb = xb;
        this.bjmc = bjmc;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public String getQqlbdm() {
        return qqlbdm;
    }

    public void setQqlbdm(String qqlbdm) {
        this.qqlbdm = qqlbdm;
    }

    public String getQqlbmc() {
        return qqlbmc;
    }

    public void setQqlbmc(String qqlbmc) {
        this.qqlbmc = qqlbmc;
    }
}
