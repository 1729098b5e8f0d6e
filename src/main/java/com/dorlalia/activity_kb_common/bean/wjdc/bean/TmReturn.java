/*
 * Groups a wjid, two string values hjrs and yzdrs, and a list of TmBean entries, all null until
 * their setters run.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class TmReturn {

    private String hjrs;
    private String wjid;
    private String yzdrs;
    /**
     * Held by reference; no code here ties its size to hjrs or yzdrs.
     */
    private List<TmBean> list;


    public String getHjrs() {
        return hjrs;
    }

    public List<TmBean> getList() {
        return list;
    }

    public String getWjid() {
        return wjid;
    }

    public String getYzdrs() {
        return yzdrs;
    }

    public void setHjrs(String hjrs) {
        this.hjrs = hjrs;
    }

    public void setList(List<TmBean> list) {
        this.list = list;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    public void setYzdrs(String yzdrs) {
        this.yzdrs = yzdrs;
    }
}
