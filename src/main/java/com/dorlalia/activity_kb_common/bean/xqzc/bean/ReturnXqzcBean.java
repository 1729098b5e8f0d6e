/*
 * Wraps a list of XqzcBean as resultSet, storing and returning the same list reference, null until
 * set.
 */
package com.dorlalia.activity_kb_common.bean.xqzc.bean;

import java.util.List;

public class ReturnXqzcBean {
    private List<XqzcBean> resultSet;

    public List<XqzcBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<XqzcBean> resultSet) {
        this.resultSet = resultSet;
    }
}
