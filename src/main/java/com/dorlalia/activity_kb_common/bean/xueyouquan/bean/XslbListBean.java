/*
 * Pairs a list of BbsBean items with an mbjmc String. The only constructor takes both, so every
 * instance starts with whatever the caller passed, including null.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.BbsBean;

import java.util.List;

public class XslbListBean {
    private List<BbsBean> list;
    private String mbjmc;

    public XslbListBean(List<BbsBean> list, String mbjmc) {
        this.list = list;
        this.mbjmc = mbjmc;
    }

    public List<BbsBean> getList() {
        return list;
    }

    public String getMbjmc() {
        return mbjmc;
    }

    public void setList(List<BbsBean> list) {
        this.list = list;
    }

    public void setMbjmc(String mbjmc) {
        this.mbjmc = mbjmc;
    }
}
