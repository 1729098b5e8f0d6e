/*
 * Wraps a list of CqLbBean under resultSet; the getter hands back the stored list itself, which is
 * null until setResultSet runs.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

import java.util.List;

/**
 * 考勤列表集合Bean
 **/
public class CqLbList {
    private List<CqLbBean> resultSet;

    public List<CqLbBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CqLbBean> resultSet) {
        this.resultSet = resultSet;
    }
}
