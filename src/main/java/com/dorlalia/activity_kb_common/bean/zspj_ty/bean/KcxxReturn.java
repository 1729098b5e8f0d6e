/*
 * Wraps the list of PjkcBean course records; the list is null until setPjkc is called.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

/**
 * 课程信息实体类
 */
public class KcxxReturn {

    private List<PjkcBean> pjkc;//课程信息

    public List<PjkcBean> getPjkc() {
        return pjkc;
    }

    public void setPjkc(List<PjkcBean> pjkc) {
        this.pjkc = pjkc;
    }
}
