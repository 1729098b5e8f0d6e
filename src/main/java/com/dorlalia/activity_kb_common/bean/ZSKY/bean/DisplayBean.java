/*
 * Holds two strings, num and style, plus a list. The list's elements are the ListBean type nested
 * inside XsjlxqBean's own DisplayBean, not a type of this class.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.dorlalia.activity_kb_common.bean.ZSKY.bean.XsjlxqBean.ResultsetBean.DisplayBean.ListBean;

import java.util.List;

public class DisplayBean {


    private String num;
    private String style;
    private List<ListBean> list;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
