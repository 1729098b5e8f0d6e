/*
 * Holds three string fields and a list of WjdcXxBean items, all supplied by the only constructor
 * and replaceable through setters.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class WjdcXqBean {
    private String dm;
    private String tx;
    private String ms;
    /**
     * The constructor and setXxSet keep the caller's list itself, and getXxSet returns that same
     * list, so edits on either side are shared.
     */
    private List<WjdcXxBean> xxSet;

    public WjdcXqBean(String dm, String tx, String ms, List<WjdcXxBean> xxSet) {
        this.dm = dm;
        this.tx = tx;
        this.ms = ms;
        this.xxSet = xxSet;
    }

    public String getDm() {
        return dm;
    }

    public String getMs() {
        return ms;
    }

    public String getTx() {
        return tx;
    }

    public List<WjdcXxBean> getXxSet() {
        return xxSet;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    public void setXxSet(List<WjdcXxBean> xxSet) {
        this.xxSet = xxSet;
    }
}
