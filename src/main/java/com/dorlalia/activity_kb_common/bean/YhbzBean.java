/*
 * Four strings plus a nested list of YhbzsjBean entries, each holding two strings.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class YhbzBean {
    private String bzlx;
    private String yhbzdm;
    private String yhbznr;
    private String ywlxtx;
    /**
     * The list is stored and returned by reference, so it is null until setYhbzsj is called, and
     * changes made through the getter affect this object.
     */
    private List<YhbzsjBean> yhbzsj;

    public String getBzlx() {
        return bzlx;
    }

    public String getYhbzdm() {
        return yhbzdm;
    }

    public String getYhbznr() {
        return yhbznr;
    }

    public List<YhbzsjBean> getYhbzsj() {
        return yhbzsj;
    }

    public String getYwlxtx() {
        return ywlxtx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public void setYhbzdm(String yhbzdm) {
        this.yhbzdm = yhbzdm;
    }

    public void setYhbznr(String yhbznr) {
        this.yhbznr = yhbznr;
    }

    public void setYhbzsj(List<YhbzsjBean> yhbzsj) {
        this.yhbzsj = yhbzsj;
    }

    public void setYwlxtx(String ywlxtx) {
        this.ywlxtx = ywlxtx;
    }

}
