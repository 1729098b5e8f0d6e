/*
 * Has the same shape as ReturnQdjg but holds SgqdBean entries and SgqdQjBean records. Both lists
 * are null until set and are returned by reference.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.List;

public class ReturnSgqd {
      private List<SgqdBean> qdInfo;
      private List<SgqdQjBean> qjInfo;

    public List<SgqdBean> getQdInfo() {
        return qdInfo;
    }

    public List<SgqdQjBean> getQjInfo() {
        return qjInfo;
    }

    public void setQdInfo(List<SgqdBean> qdInfo) {
        this.qdInfo = qdInfo;
    }

    public void setQjInfo(List<SgqdQjBean> qjInfo) {
        this.qjInfo = qjInfo;
    }
}
