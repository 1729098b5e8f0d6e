/*
 * Carries a list of TkjlLcBean as resultSet, null until set; the getter returns the same list, so
 * edits to it change this holder.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

import java.util.List;

public class ReturnTkjlLcList {
    private List<TkjlLcBean> resultSet;

    public List<TkjlLcBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<TkjlLcBean> resultSet) {
        this.resultSet = resultSet;
    }
}
