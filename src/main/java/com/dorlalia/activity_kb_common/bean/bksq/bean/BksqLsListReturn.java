/*
 * Wraps a BksqLsResultBean list under resultset, kept and returned as the same reference, null
 * until set.
 */
package com.dorlalia.activity_kb_common.bean.bksq.bean;

import java.util.List;

public class BksqLsListReturn {
    private List<BksqLsResultBean> resultset;

    public List<BksqLsResultBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<BksqLsResultBean> resultset) {
        this.resultset = resultset;
    }
}
