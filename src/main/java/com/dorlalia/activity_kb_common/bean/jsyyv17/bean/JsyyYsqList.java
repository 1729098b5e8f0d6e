/*
 * Wraps a list of JsyyYsqBean records behind a getter and setter, with no further logic.
 */
package com.dorlalia.activity_kb_common.bean.jsyyv17.bean;

import java.util.List;

public class JsyyYsqList {
    private List<JsyyYsqBean> list;

    public List<JsyyYsqBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to it show through
     * getList.
     */
    public void setList(List<JsyyYsqBean> list) {
        this.list = list;
    }
}
