/*
 * Wraps a single list of XslbBean objects.
 */
package com.dorlalia.activity_kb_common.bean.zsxx.bean;

import java.util.List;

/**
 * 学生列表
 */

public class ZsbxXsList {
    /**
     * Starts null and is stored by reference, so changes to the caller's list show through
     * getXslb().
     */
    private List<XslbBean> xslb;

    public List<XslbBean> getXslb() {
        return xslb;
    }

    public void setXslb(List<XslbBean> xslb) {
        this.xslb = xslb;
    }
}
