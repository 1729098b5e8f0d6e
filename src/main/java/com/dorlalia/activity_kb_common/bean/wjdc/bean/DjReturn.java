/*
 * Pairs a wjid string with a list of DjBean entries; both stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class DjReturn {
    private List<DjBean> list;
    private String wjid;

    public List<DjBean> getList() {
        return list;
    }

    public void setList(List<DjBean> list) {
        this.list = list;
    }

    public String getWjid() {
        return wjid;
    }
    public void setWjid(String wjid) {
        this.wjid = wjid;
    }
}
