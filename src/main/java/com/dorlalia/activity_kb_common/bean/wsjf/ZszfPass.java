/*
 * Flat holder of seven strings: msg, flag, tocken and xxdm, the same four names used by JfjlList
 * and ReturnJfxxList, plus info, payway and url. It has no lists and no defaults, so each value is
 * null until its setter runs and is returned exactly as stored.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

public class ZszfPass {
    private String msg;
    private String flag;
    private String tocken;
    private String xxdm;
    private String info;
    private String payway;
    private String url;

    public String getFlag() {
        return flag;
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayway() {
        return payway;
    }

    public String getTocken() {
        return tocken;
    }

    public String getUrl() {
        return url;
    }

    public String getXxdm() {
        return xxdm;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }
}
