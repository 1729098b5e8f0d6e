/*
 * Top of a tree: a string zt beside a list of ZspjResultSetBean, each of which nests YjzbSetBean
 * and then ZspjEjzbSetBean; both fields are null until set.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ZspjPjtm {
    private String zt;
    private List<ZspjResultSetBean> resultSet;

    public List<ZspjResultSetBean> getResultSet() {
        return resultSet;
    }

    public String getZt() {
        return zt;
    }

    public void setResultSet(List<ZspjResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

}
