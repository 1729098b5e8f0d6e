/*
 * Wraps a list of ZzHuoDong records in its only field, resultSet, which stays null until
 * setResultSet runs.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import java.util.List;

public class ZzHuoDongList {

    private List<ZzHuoDong> resultSet;

    public List<ZzHuoDong> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ZzHuoDong> resultSet) {
        this.resultSet = resultSet;
    }
}
