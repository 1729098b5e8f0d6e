/*
 * Wraps one list of TeaQjBeanGb as all, kept by reference and null until set.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

public class ReturnTeaQjBeanGb {
    private List<TeaQjBeanGb> all;

    public List<TeaQjBeanGb> getAll() {
        return all;
    }

    public void setAll(List<TeaQjBeanGb> all) {
        this.all = all;
    }
}
