/*
 * Wraps a list of QjjlBean records in resultSet, null until set; getResultSet returns that same
 * list rather than a copy.
 */
package com.dorlalia.activity_kb_common.bean.xjsq.bean;

import java.util.List;

public class QjjlList {

    private List<QjjlBean> resultSet;

    public List<QjjlBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<QjjlBean> resultSet) {
        this.resultSet = resultSet;
    }

}
