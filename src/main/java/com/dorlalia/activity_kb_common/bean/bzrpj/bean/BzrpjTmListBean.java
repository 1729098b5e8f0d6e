/*
 * Carries a list of BzrpjTmBean under resultset, stored as given and null until setResultset is
 * called.
 */
package com.dorlalia.activity_kb_common.bean.bzrpj.bean;

import java.util.List;

public class BzrpjTmListBean {
    private List<BzrpjTmBean> resultset;

    public List<BzrpjTmBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<BzrpjTmBean> resultset) {
        this.resultset = resultset;
    }
}
