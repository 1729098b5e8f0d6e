/*
 * Four strings plus a nested list of YwlxkssjBean entries, each holding two strings.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class YwlxBean {
    private String bzlx;
    private String ywlxdm;
    private String ywlxmc;
    private String ywlxtx;
    /**
     * Stored and returned by reference, so the list stays null until setYwlxsj is called, and
     * edits made through the getter show up here.
     */
    private List<YwlxkssjBean> ywlxsj;

    public String getBzlx() {
        return bzlx;
    }

    public String getYwlxdm() {
        return ywlxdm;
    }

    public String getYwlxmc() {
        return ywlxmc;
    }

    public List<YwlxkssjBean> getYwlxsj() {
        return ywlxsj;
    }

    public String getYwlxtx() {
        return ywlxtx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public void setYwlxdm(String ywlxdm) {
        this.ywlxdm = ywlxdm;
    }

    public void setYwlxmc(String ywlxmc) {
        this.ywlxmc = ywlxmc;
    }

    public void setYwlxsj(List<YwlxkssjBean> ywlxsj) {
        this.ywlxsj = ywlxsj;
    }

    public void setYwlxtx(String ywlxtx) {
        this.ywlxtx = ywlxtx;
    }

}
