/*
 * Wraps a list of TpLbBean. Its accessors are named ResultSet while the backing field is list, so
 * property-based and field-based mappers see different names.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class TpLbReturn {

    private List<TpLbBean> list;

    public List<TpLbBean> getResultSet() {
        return list;
    }

    public void setResultSet(List<TpLbBean> list) {
        this.list = list;
    }
}
