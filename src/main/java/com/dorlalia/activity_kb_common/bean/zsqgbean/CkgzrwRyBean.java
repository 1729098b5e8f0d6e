/*
 * Groups a list of YzgzrwBean items under one zh and xm pair; the only constructor takes all three
 * values, and setters can replace each afterwards.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class CkgzrwRyBean {

    private String zh;
    private String xm;
    private List<YzgzrwBean> yzgzrw;

    /**
     * yzgzrw is stored as given, so a null argument leaves getYzgzrw returning null.
     */
    public CkgzrwRyBean(String zh, String xm, List<YzgzrwBean> yzgzrw) {
        this.zh = zh;
        this.xm = xm;
        this.yzgzrw = yzgzrw;
    }

    public String getXm() {
        return xm;
    }

    public List<YzgzrwBean> getYzgzrw() {
        return yzgzrw;
    }

    public String getZh() {
        return zh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYzgzrw(List<YzgzrwBean> yzgzrw) {
        this.yzgzrw = yzgzrw;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
