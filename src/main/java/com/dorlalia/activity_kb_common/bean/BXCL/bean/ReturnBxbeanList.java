/*
 * Wraps a list of same-package BxdBean entries; the list is null until setBxd runs.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

public class ReturnBxbeanList {

    private List<BxdBean> bxd;

    public List<BxdBean> getBxd() {
        return bxd;
    }

    public void setBxd(List<BxdBean> bxd) {
        this.bxd = bxd;
    }

}
