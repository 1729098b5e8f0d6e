/*
 * Collects two string lists, dmmcs and dms, together with a list of CqltjBean rows and a list of
 * XskqtjBean rows.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到查询的返回对象
 **/
public class RetureTjbean {

    private List<String> dmmcs;

    private List<String> dms;

    private List<CqltjBean> cqlTj;
    private List<XskqtjBean> xskqTj;


    public List<String> getDmmcs() {
        return dmmcs;
    }

    public void setDmmcs(List<String> dmmcs) {
        this.dmmcs = dmmcs;
    }

    public List<CqltjBean> getCqlTj() {
        return cqlTj;
    }

    public List<XskqtjBean> getXskqTj() {
        return xskqTj;
    }

    public void setCqlTj(List<CqltjBean> cqlTj) {
        this.cqlTj = cqlTj;
    }

    public void setXskqTj(List<XskqtjBean> xskqTj) {
        this.xskqTj = xskqTj;
    }

    public List<String> getDms() {
        return dms;
    }

    public void setDms(List<String> dms) {
        this.dms = dms;
    }

    /**
     * Creates empty dmmcs and dms lists so callers can add to them at once, while cqlTj and xskqTj
     * stay null until their setters run.
     */
    public RetureTjbean() {
        dmmcs = new ArrayList<>();
        dms= new ArrayList<>();
    }
}
