/*
 * Holds two separate lists of QjlbBean, me and other; each is set and read independently, and
 * either may be null while the other is filled.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

import java.util.List;

public class ReturnQjBean {
    private List<QjlbBean> me;
    private List<QjlbBean> other;

    public List<QjlbBean> getMe() {
        return me;
    }

    public List<QjlbBean> getOther() {
        return other;
    }

    public void setMe(List<QjlbBean> me) {
        this.me = me;
    }

    public void setOther(List<QjlbBean> other) {
        this.other = other;
    }
}
