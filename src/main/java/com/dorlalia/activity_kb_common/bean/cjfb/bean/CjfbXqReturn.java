/*
 * Wraps a list of CjXqBean under the property resultSet, the same name CjReturn uses, and hands
 * back the stored list reference rather than a copy.
 */
package com.dorlalia.activity_kb_common.bean.cjfb.bean;

import java.util.List;

public class CjfbXqReturn {
    private List<CjXqBean> resultSet;

    public List<CjXqBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<CjXqBean> resultSet) {
        this.resultSet = resultSet;
    }
}
