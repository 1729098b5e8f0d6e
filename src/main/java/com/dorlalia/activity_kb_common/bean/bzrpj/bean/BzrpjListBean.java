/*
 * Carries a list of BzrpjBean records under resultset, stored as given and null until setResultset
 * is called.
 */
package com.dorlalia.activity_kb_common.bean.bzrpj.bean;

import java.util.List;

public class BzrpjListBean {
    private List<BzrpjBean> resultset;

    public List<BzrpjBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<BzrpjBean> resultset) {
        this.resultset = resultset;
    }
}
