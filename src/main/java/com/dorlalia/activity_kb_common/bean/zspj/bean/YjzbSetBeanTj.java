/*
 * Pairs one string code with a list of EjzbSetBeanTj entries; it is the element type of
 * ZspjTjJson's list, and both fields stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class YjzbSetBeanTj {
    private String yjzbdm;
    private List<EjzbSetBeanTj> ejzbSet;

    public List<EjzbSetBeanTj> getEjzbSet() {
        return ejzbSet;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public void setEjzbSet(List<EjzbSetBeanTj> ejzbSet) {
        this.ejzbSet = ejzbSet;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }
}
