/*
 * Wraps one list of BksqResultBean under resultset, stored and returned by reference, null until
 * set.
 */
package com.dorlalia.activity_kb_common.bean.bksq.bean;

import java.util.List;

public class BksqListReturn {
    private List<BksqResultBean> resultset;

    public List<BksqResultBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<BksqResultBean> resultset) {
        this.resultset = resultset;
    }
}
