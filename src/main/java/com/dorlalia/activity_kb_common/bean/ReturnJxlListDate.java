/*
 * Wraps a List of JxlDate as resultSet. It is typed as List rather than ArrayList, so any List
 * implementation can be stored, and it stays null after the empty constructor.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ReturnJxlListDate {

    private List<JxlDate> resultSet;

    public ReturnJxlListDate() {
    }

    public ReturnJxlListDate(List<JxlDate> resultSet) {
        super();
        this.resultSet = resultSet;
    }

    public List<JxlDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<JxlDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnJxlListDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
