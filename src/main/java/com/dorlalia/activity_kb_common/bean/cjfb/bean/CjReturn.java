/*
 * Wraps a list of CjBean under the property resultSet; the getter returns the stored list itself,
 * so changes made through it show in this object.
 */
package com.dorlalia.activity_kb_common.bean.cjfb.bean;

import java.util.List;

public class CjReturn {
    private List<CjBean> resultSet;

    public List<CjBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CjBean> resultSet) {
        this.resultSet = resultSet;
    }
}
