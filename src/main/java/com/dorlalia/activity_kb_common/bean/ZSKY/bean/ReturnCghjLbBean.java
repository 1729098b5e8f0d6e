/*
 * Wraps one list of CghjLbBean rows, which is null until set and returned as the same reference.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class ReturnCghjLbBean {

    private List<CghjLbBean> resultset;

    public List<CghjLbBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<CghjLbBean> resultset) {
        this.resultset = resultset;
    }


}
