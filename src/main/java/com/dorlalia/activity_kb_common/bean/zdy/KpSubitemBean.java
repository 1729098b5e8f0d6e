/*
 * Holds the strings num and style with a list of KpListBean pairs; there is no constructor, so all
 * three start null until set.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import java.util.List;

public class KpSubitemBean {

    private String num;
    private String style;
    private List<KpListBean> list;

    public List<KpListBean> getList() {
        return list;
    }

    public String getNum() {
        return num;
    }

    public String getStyle() {
        return style;
    }

    public void setList(List<KpListBean> list) {
        this.list = list;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
