/*
 * Wraps a list of TksqLbBean as the property list; it starts null, and the setter keeps the passed
 * list itself.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

import java.util.List;

public class ReturnTksqLbList {
    private List<TksqLbBean> list;

    public List<TksqLbBean> getList() {
        return list;
    }

    public void setList(List<TksqLbBean> list) {
        this.list = list;
    }
}
