/*
 * Wraps the list of ListJxpjWjs rounds in resultSet, which stays null until setResultSet is
 * called.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ReturnJxpjWjs {
    private List<ListJxpjWjs> resultSet;

    public List<ListJxpjWjs> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ListJxpjWjs> resultSet) {
        this.resultSet = resultSet;
    }
}
