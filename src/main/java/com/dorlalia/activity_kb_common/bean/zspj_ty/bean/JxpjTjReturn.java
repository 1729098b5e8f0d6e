/*
 * Pairs a status string istalk with a list of WspjzbBean first-level indicators, which in turn
 * hold EjzbTjBean items and their ZbdjBean grade options.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

public class JxpjTjReturn {

    private String istalk;//状态

    private List<WspjzbBean> wspjzb;//指标

    public String getIstalk() {
        return istalk;
    }

    public List<WspjzbBean> getWspjzb() {
        return wspjzb;
    }

    public void setIstalk(String istalk) {
        this.istalk = istalk;
    }

    public void setWspjzb(List<WspjzbBean> wspjzb) {
        this.wspjzb = wspjzb;
    }
}
