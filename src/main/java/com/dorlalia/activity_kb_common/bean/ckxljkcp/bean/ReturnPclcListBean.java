/*
 * Wraps a list of PclcBean under the property list and returns the stored reference itself, so
 * edits through the getter change this object; it is null until set.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

import java.util.List;

public class ReturnPclcListBean {
    private List<PclcBean> list;

    public List<PclcBean> getList() {
        return list;
    }

    public void setList(List<PclcBean> list) {
        this.list = list;
    }
}
