/*
 * Pairs a term code and its display string with that term's PjlcBean process list and a
 * current-term value, and can be sorted by term code.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

import config.PinyinHelper;

/**
 * 评教流程
 */
public class WspjlclxBean implements Comparable<WspjlclxBean> {

    private String xnxqstr;// 学年学期 屏显列表
    private String xnxq;// 	学年学期代码,
    private List<PjlcBean> pjlc;//评教流程
    private String dqxq;//当前学期

    public String getDqxq() {
        return dqxq;
    }

    public List<PjlcBean> getPjlc() {
        return pjlc;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXnxqstr() {
        return xnxqstr;
    }

    public void setDqxq(String dqxq) {
        this.dqxq = dqxq;
    }

    public void setPjlc(List<PjlcBean> pjlc) {
        this.pjlc = pjlc;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXnxqstr(String xnxqstr) {
        this.xnxqstr = xnxqstr;
    }

    /**
     * Orders by the keys PinyinHelper.PinyinSortKey builds from each xnxq, so sorting a list of
     * these arranges it by term code alone; xnxqstr, pjlc and dqxq do not affect the order.
     */
    @Override
    public int compareTo(WspjlclxBean o) {
        return PinyinHelper.PinyinSortKey(this.xnxq).compareTo(PinyinHelper.PinyinSortKey(o.xnxq));
    }
}
