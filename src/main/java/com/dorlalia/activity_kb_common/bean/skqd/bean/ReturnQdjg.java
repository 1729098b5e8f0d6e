/*
 * Pairs a list of QdjgBean entries (qdInfo) with a list of QdjgQjBean records (qjInfo); both are
 * null until set, and the getters return the stored lists themselves.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.List;

public class ReturnQdjg {
    private List<QdjgBean> qdInfo;
    private List<QdjgQjBean> qjInfo;

    public List<QdjgBean> getQdInfo() {
        return qdInfo;
    }

    public List<QdjgQjBean> getQjInfo() {
        return qjInfo;
    }

    public void setQdInfo(List<QdjgBean> qdInfo) {
        this.qdInfo = qdInfo;
    }

    public void setQjInfo(List<QdjgQjBean> qjInfo) {
        this.qjInfo = qjInfo;
    }
}
