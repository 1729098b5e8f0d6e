/*
 * Wraps a list of CqlbNewBean rows under resultSet; the list is stored and returned by reference,
 * not copied.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

import java.util.List;

public class CqlbNewList {
    private List<CqlbNewBean> resultSet;

    public List<CqlbNewBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CqlbNewBean> resultSet) {
        this.resultSet = resultSet;
    }
}
