/*
 * Holds one first-level indicator by code and name with its list of EjzbTjBean second-level items;
 * JxpjTjReturn keeps a list of these.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

/**
 * 问卷评教指标
 */
public class WspjzbBean {

    private String yjzbdm;//一级指标代码
    /**
     * Element type differs from PjnrBean's ejzb, which holds EjzbBean.
     */
    private List<EjzbTjBean> ejzb;//二级指标
    private String yjzbmc;//一级指标名称

    public List<EjzbTjBean> getEjzb() {
        return ejzb;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public String getYjzbmc() {
        return yjzbmc;
    }

    public void setEjzb(List<EjzbTjBean> ejzb) {
        this.ejzb = ejzb;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }

    public void setYjzbmc(String yjzbmc) {
        this.yjzbmc = yjzbmc;
    }
}
