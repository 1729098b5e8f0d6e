/*
 * Wraps a list of CqXsBean under resultSet and returns the stored list itself, which stays null
 * until setResultSet is called.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

import java.util.List;

/**
 * 考勤学生列表jsonBean
 **/
public class CqXsList {
    private List<CqXsBean> resultSet;

    public List<CqXsBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CqXsBean> resultSet) {
        this.resultSet = resultSet;
    }
}
