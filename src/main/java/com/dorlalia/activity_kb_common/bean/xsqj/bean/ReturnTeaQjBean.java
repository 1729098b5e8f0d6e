/*
 * Wraps one list of TeaQjBean as all, stored and returned by reference, null until set.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

public class ReturnTeaQjBean {
    private List<TeaQjBean> all;

    public List<TeaQjBean> getAll() {
        return all;
    }

    public void setAll(List<TeaQjBean> all) {
        this.all = all;
    }
}
