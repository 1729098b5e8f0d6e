/*
 * Wraps the list of WspjlclxBean entries, each of which carries one term's PjlcBean process
 * choices.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

/**
 * 评教流程选择结果
 */
public class PjlcReturn {

    private List<WspjlclxBean> wspjlclx;//问卷评教流程类型

    public List<WspjlclxBean> getWspjlclx() {
        return wspjlclx;
    }

    public void setWspjlclx(List<WspjlclxBean> wspjlclx) {
        this.wspjlclx = wspjlclx;
    }
}
