/*
 * Top level of a three-level tree: each instance holds two strings and a list of EjzbsetBean, and
 * each of those holds a list of DjsetBean. BzrpjTmListBean carries a list of these top nodes.
 */
package com.dorlalia.activity_kb_common.bean.bzrpj.bean;

import java.util.List;

public class BzrpjTmBean {
    private String yjzbdm;
    private String yjzbsm;
    private List<EjzbsetBean> ejzbset;

    public List<EjzbsetBean> getEjzbset() {
        return ejzbset;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public String getYjzbsm() {
        return yjzbsm;
    }

    public void setEjzbset(List<EjzbsetBean> ejzbset) {
        this.ejzbset = ejzbset;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }

    public void setYjzbsm(String yjzbsm) {
        this.yjzbsm = yjzbsm;
    }
}
