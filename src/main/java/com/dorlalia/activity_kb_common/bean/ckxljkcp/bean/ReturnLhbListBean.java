/*
 * Wraps a list of LhbBean under the property list; the getter returns the stored reference, which
 * stays null until setList runs.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

import java.util.List;

public class ReturnLhbListBean {
    private List<LhbBean> list;

    public List<LhbBean> getList() {
        return list;
    }

    public void setList(List<LhbBean> list) {
        this.list = list;
    }
}
