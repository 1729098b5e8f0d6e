/*
 * Second level of the tree under ZspjPjtm, holding two strings and a list of YjzbSetBean; fields
 * start null, since only the default constructor exists.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ZspjResultSetBean {
    private String pjfsdm;
    private String pjfsmc;
    private List<YjzbSetBean> yjzbSet;

    public String getPjfsdm() {
        return pjfsdm;
    }

    public String getPjfsmc() {
        return pjfsmc;
    }

    public List<YjzbSetBean> getYjzbSet() {
        return yjzbSet;
    }

    public void setPjfsdm(String pjfsdm) {
        this.pjfsdm = pjfsdm;
    }

    public void setPjfsmc(String pjfsmc) {
        this.pjfsmc = pjfsmc;
    }

    public void setYjzbSet(List<YjzbSetBean> yjzbSet) {
        this.yjzbSet = yjzbSet;
    }

    /**
     * On a filled instance this prints the full subtree down to every XxSetBean, so the output
     * grows with the number of nested entries.
     */
    @Override
    public String toString() {
        return "ZspjResultSetBean{" +
                "pjfsdm='" + pjfsdm + '\'' +
                ", pjfsmc='" + pjfsmc + '\'' +
                ", yjzbSet=" + yjzbSet +
                '}';
    }
}
