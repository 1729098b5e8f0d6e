/*
 * Wraps a list of BjxxBean as resultSet; the setter keeps the given reference and the getter
 * returns it.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

public class ReturnBjxxBean {
    private List<BjxxBean> resultSet;

    public List<BjxxBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<BjxxBean> resultSet) {
        this.resultSet = resultSet;
    }
}
