/*
 * Groups the EjzbBean lines of one evaluation under a first-level indicator name; PjjgBean holds a
 * list of these groups.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

/**
 * 评教内容
 */
public class PjnrBean {

    private List<EjzbBean> ejzb;//二级指标
    private String yjzb;//一级指标

    public List<EjzbBean> getEjzb() {
        return ejzb;
    }

    public String getYjzb() {
        return yjzb;
    }

    public void setEjzb(List<EjzbBean> ejzb) {
        this.ejzb = ejzb;
    }

    public void setYjzb(String yjzb) {
        this.yjzb = yjzb;
    }
}
