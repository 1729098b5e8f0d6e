/*
 * Wraps a list of XsxxBean as resultSet; the exact list passed to the setter is what the getter
 * returns.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

public class ReturnXsxxBean {
    private List<XsxxBean> resultSet;

    public List<XsxxBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<XsxxBean> resultSet) {
        this.resultSet = resultSet;
    }
}
