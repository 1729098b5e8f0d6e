/*
 * Wraps a list of JkjzBean under the property list, returning the stored reference, which is null
 * until setList is called.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkjz.bean;

import java.util.List;

public class JkjzReturnBean {
    private List<JkjzBean> list;

    public List<JkjzBean> getList() {
        return list;
    }

    public void setList(List<JkjzBean> list) {
        this.list = list;
    }
}
