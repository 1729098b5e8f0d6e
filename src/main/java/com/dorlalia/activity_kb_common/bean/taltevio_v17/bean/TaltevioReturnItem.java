package com.dorlalia.activity_kb_common.bean.taltevio_v17.bean;

import java.util.List;

/**
 * Wraps one list of TaltevioItemBean. It stays null until setResultSet is called.
 */
public class TaltevioReturnItem {
    private List<TaltevioItemBean> resultSet;

    public List<TaltevioItemBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<TaltevioItemBean> resultSet) {
        this.resultSet = resultSet;
    }
}
