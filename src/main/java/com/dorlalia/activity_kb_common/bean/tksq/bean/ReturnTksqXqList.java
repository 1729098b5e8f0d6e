/*
 * Wraps a list of TksqXqBean as list, null until the setter is called with one.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

import java.util.List;

public class ReturnTksqXqList {
    private List<TksqXqBean> list;

    public List<TksqXqBean> getList() {
        return list;
    }

    public void setList(List<TksqXqBean> list) {
        this.list = list;
    }
}
