/*
 * Holds six Strings and a list of JsinfoBean entries, with getters and setters only; a new
 * instance has every field null.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class XyqSetBean {

    private String bjdm;
    private String bjlx;
    private String bjmc;
    /**
     * unread is stored as text and is never changed by this class itself.
     */
    private String unread;
    /**
     * xnxq and xnxqmc are independent fields; setting one leaves the other as it was.
     */
    private String xnxq;
    private String xnxqmc;
    /**
     * Stored by reference: getJsinfo returns the caller's own list, or null until setJsinfo runs.
     */
    private List<JsinfoBean> jsinfo;

    public String getBjdm() {
        return bjdm;
    }

    public String getBjlx() {
        return bjlx;
    }

    public String getBjmc() {
        return bjmc;
    }

    public List<JsinfoBean> getJsinfo() {
        return jsinfo;
    }

    public String getUnread() {
        return unread;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjlx(String bjlx) {
        this.bjlx = bjlx;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setJsinfo(List<JsinfoBean> jsinfo) {
        this.jsinfo = jsinfo;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }
}
