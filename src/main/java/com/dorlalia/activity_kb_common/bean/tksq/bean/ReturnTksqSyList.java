/*
 * Wraps a list of TksqSqBean under the property list; it is null until set, and the getter hands
 * back the stored list, not a copy.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

import java.util.List;

public class ReturnTksqSyList {
    private List<TksqSqBean> list;

    public List<TksqSqBean> getList() {
        return list;
    }

    public void setList(List<TksqSqBean> list) {
        this.list = list;
    }
}
