/*
 * Has the same pjfsdm field as ZspjResultSetBean but no pjfsmc, with a list of YjzbSetBeanTj, and
 * is the element type of ZspjZztjJson's list.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ZspjTjJson {
    private String pjfsdm;
    private List<YjzbSetBeanTj> yjzbSet;

    public String getPjfsdm() {
        return pjfsdm;
    }

    public List<YjzbSetBeanTj> getYjzbSet() {
        return yjzbSet;
    }

    public void setPjfsdm(String pjfsdm) {
        this.pjfsdm = pjfsdm;
    }

    public void setYjzbSet(List<YjzbSetBeanTj> yjzbSet) {
        this.yjzbSet = yjzbSet;
    }
}
