/*
 * Wraps a list of XjjlBean records in resultSet, null until set; getResultSet returns that same
 * list rather than a copy.
 */
package com.dorlalia.activity_kb_common.bean.xjsq.bean;

import java.util.List;

public class XjjlList {

    private List<XjjlBean> resultSet;

    public List<XjjlBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<XjjlBean> resultSet) {
        this.resultSet = resultSet;
    }
}
