/*
 * Wraps a list of the package-level LbBean; the list starts null.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

public class LbListBean {

    private List<LbBean> lb;

    public List<LbBean> getLb() {
        return lb;
    }

    public void setLb(List<LbBean> lb) {
        this.lb = lb;
    }
}
