/*
 * Wraps the list of ListJxpjYjs rounds in resultSet, which stays null until setResultSet is
 * called.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ReturnJxpjYjs {
    private List<ListJxpjYjs> resultSet;

    public List<ListJxpjYjs> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ListJxpjYjs> resultSet) {
        this.resultSet = resultSet;
    }
}
