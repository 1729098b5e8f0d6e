/*
 * Wraps a list of ZbktBean under a single result field, which is null until set.
 */
package com.dorlalia.activity_kb_common.bean.zbkt.bean;

import java.util.List;

public class ReturnZbktBean {
    private List<ZbktBean> result;

    public List<ZbktBean> getResult() {
        return result;
    }

    public void setResult(List<ZbktBean> result) {
        this.result = result;
    }
}
