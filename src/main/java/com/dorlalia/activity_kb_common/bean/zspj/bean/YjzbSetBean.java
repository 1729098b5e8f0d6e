/*
 * Two string fields plus a list of ZspjEjzbSetBean children, all null until set, since only the
 * default constructor exists.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class YjzbSetBean {
    private String yjzbdm;
    private String yjzbmc;
    private List<ZspjEjzbSetBean> ejzbSet;

    public List<ZspjEjzbSetBean> getEjzbSet() {
        return ejzbSet;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public String getYjzbmc() {
        return yjzbmc;
    }

    public void setEjzbSet(List<ZspjEjzbSetBean> ejzbSet) {
        this.ejzbSet = ejzbSet;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }

    public void setYjzbmc(String yjzbmc) {
        this.yjzbmc = yjzbmc;
    }

    /**
     * The child list prints through List.toString, which calls each ZspjEjzbSetBean's own
     * toString, so the whole subtree appears in one string.
     */
    @Override
    public String toString() {
        return "YjzbSetBean{" +
                "yjzbdm='" + yjzbdm + '\'' +
                ", yjzbmc='" + yjzbmc + '\'' +
                ", ejzbSet=" + ejzbSet +
                '}';
    }

}
