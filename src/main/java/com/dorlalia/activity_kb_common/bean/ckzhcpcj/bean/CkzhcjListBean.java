/*
 * Groups a list of XmlistBean items under an xgmid and xgmmc pair, forming one level of a nested
 * structure; the list getter returns the stored reference, which is null until set.
 */
package com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean;

import java.util.List;

public class CkzhcjListBean {
    private String xgmid;
    private String xgmmc;
    /**
     * Items are kept exactly as passed to setXmlist, so the list may be empty, may contain nulls,
     * and is shared with the caller that supplied it.
     */
    private List<XmlistBean> xmlist;

    public String getXgmid() {
        return xgmid;
    }

    public String getXgmmc() {
        return xgmmc;
    }

    public List<XmlistBean> getXmlist() {
        return xmlist;
    }

    public void setXgmid(String xgmid) {
        this.xgmid = xgmid;
    }

    public void setXgmmc(String xgmmc) {
        this.xgmmc = xgmmc;
    }

    public void setXmlist(List<XmlistBean> xmlist) {
        this.xmlist = xmlist;
    }
}
