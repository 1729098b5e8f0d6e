/*
 * Carries a list of TkddBean under the property name resultSet; the list is held by reference and
 * starts null.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

import java.util.List;

public class ReturnTkddList {
    private List<TkddBean> resultSet;

    public List<TkddBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<TkddBean> resultSet) {
        this.resultSet = resultSet;
    }
}
