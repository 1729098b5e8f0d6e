/*
 * Carries a list of TkjlLbBean as resultSet; it starts null, and the setter stores whatever list
 * it gets without copying it.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

import java.util.List;

public class ReturnTkjlLbList {
    private List<TkjlLbBean> resultSet;

    public List<TkjlLbBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<TkjlLbBean> items) {
        this.resultSet = items;
    }
}
