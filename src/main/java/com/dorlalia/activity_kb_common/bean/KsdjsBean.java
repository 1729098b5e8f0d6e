/*
 * Wraps one list of KsapItemNewBean in the field result. KsdjsNewBean uses this type for both its
 * sys and its customer part, and result stays null until setResult is called.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KsdjsBean {

    private List<KsapItemNewBean> result;

    public KsdjsBean() {
    }

    public List<KsapItemNewBean> getResult() {
        return result;
    }

    public void setResult(List<KsapItemNewBean> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "KsdjsBean{" +
                "result=" + result +
                '}';
    }
}
