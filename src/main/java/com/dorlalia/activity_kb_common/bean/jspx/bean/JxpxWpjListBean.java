/*
 * Wraps a single list of JspxWpjBean items behind a getter and setter, with no further logic.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

import java.util.List;

/**
 * 未评教列表
 *
 */

public class JxpxWpjListBean {
    public List<JspxWpjBean> getList() {
        return list;
    }

    /**
     * Stores the given reference as is, so later changes to that list show through getList; null
     * is accepted.
     */
    public void setList(List<JspxWpjBean> list) {
        this.list = list;
    }

    private List<JspxWpjBean> list;
}
