/*
 * Wraps a list of JspxWpjYsBean, kept and returned by reference and null until setList runs.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

import java.util.List;

public class JspxWpjListYsBean {
    private List<JspxWpjYsBean> list;

    public List<JspxWpjYsBean> getList() {
        return list;
    }

    public void setList(List<JspxWpjYsBean> list) {
        this.list = list;
    }
}
