package com.dorlalia.activity_kb_common.bean;

import java.util.List;

/**
 * Holds four String values and a list of RbzsjBean ranges, with getters and setters only. The
 * sample below shows rbzsj as an empty array and omits rbznr, so readers should allow an empty or
 * null list and a null rbznr.
 */
public class RbzBean {
    /**
     * bzlx : 考研
     * rbzdm : 1203
     * rbzsj : []
     * ywlxtx : 年
     */

    private String bzlx;
    private String rbzdm;
    private String rbznr;
    private String ywlxtx;
    private List<RbzsjBean> rbzsj;

    public String getBzlx() {
        return bzlx;
    }

    public String getRbzdm() {
        return rbzdm;
    }

    public String getRbznr() {
        return rbznr;
    }

    public List<RbzsjBean> getRbzsj() {
        return rbzsj;
    }

    public String getYwlxtx() {
        return ywlxtx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public void setRbzdm(String rbzdm) {
        this.rbzdm = rbzdm;
    }

    public void setRbznr(String rbznr) {
        this.rbznr = rbznr;
    }

    public void setRbzsj(List<RbzsjBean> rbzsj) {
        this.rbzsj = rbzsj;
    }

    public void setYwlxtx(String ywlxtx) {
        this.ywlxtx = ywlxtx;
    }
}
