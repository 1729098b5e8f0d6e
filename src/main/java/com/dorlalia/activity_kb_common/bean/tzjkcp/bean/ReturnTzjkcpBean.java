/*
 * Wraps a list of TzjkcpBean rows together with seven String properties, each reached through a
 * plain getter and setter. No field has an initializer, so the list and every String read null
 * until their setters run, and getList can return null.
 */
package com.dorlalia.activity_kb_common.bean.tzjkcp.bean;

import java.util.List;

public class ReturnTzjkcpBean {
    private List<TzjkcpBean> list;
    private String pycedm;

    public String getNjdm() {
        return njdm;
    }

    public void setNjdm(String njdm) {
        this.njdm = njdm;
    }

    /**
     * Declared below its accessors; Java resolves fields across the whole class body, so this
     * order has no effect.
     */
    private String njdm;

    public String getPycedm() {
        return pycedm;
    }

    public void setPycedm(String pycedm) {
        this.pycedm = pycedm;
    }

    private String cpzf;
    private String nj;
    private String xb;
    private String pyce;
    private String xm;

    public void setList(List<TzjkcpBean> list) {
        this.list = list;
    }

    public void setCpzf(String cpzf) {
        this.cpzf = cpzf;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setPyce(String pyce) {
        this.pyce = pyce;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public List<TzjkcpBean> getList() {
        return list;
    }

    public String getCpzf() {
        return cpzf;
    }

    public String getNj() {
        return nj;
    }

    public String getXb() {
        return xb;
    }

    public String getPyce() {
        return pyce;
    }

    public String getXm() {
        return xm;
    }
}
