/*
 * Carries a list of AtpyBean entries with tg and fz strings; the list field is named list, but its
 * only accessors are getXsinfo and setXsinfo.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class ReturnAtpyBean {
    private List<AtpyBean> list;
    private String tg;
    private String fz;

    public String getFz() {
        return fz;
    }

    public void setFz(String fz) {
        this.fz = fz;
    }

    public String getTg() {
        return tg;
    }

    public void setTg(String tg) {
        this.tg = tg;
    }


    public List<AtpyBean> getXsinfo() {
        return list;
    }

    public void setXsinfo(List<AtpyBean> list) {
        this.list = list;
    }
}
