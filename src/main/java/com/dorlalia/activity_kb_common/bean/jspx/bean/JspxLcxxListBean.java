/*
 * Wraps a list of JspxLcxxBean, kept and returned by reference and null until setList runs.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

import java.util.List;

public class JspxLcxxListBean {
    private List<JspxLcxxBean> list;

    public List<JspxLcxxBean> getList() {
        return list;
    }

    public void setList(List<JspxLcxxBean> list) {
        this.list = list;
    }
}
