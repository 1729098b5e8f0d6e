/*
 * Wraps a list of CjHuoDong under the name resultSet; the list is null until set.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import java.util.List;

public class CjHuoDongList {
    private List<CjHuoDong> resultSet;

    public List<CjHuoDong> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CjHuoDong> resultSet) {
        this.resultSet = resultSet;
    }
}
