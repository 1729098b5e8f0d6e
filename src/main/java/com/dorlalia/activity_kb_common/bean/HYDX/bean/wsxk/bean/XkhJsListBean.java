package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 教学班列表返回。
 */
public class XkhJsListBean {
    private List<XkhJsBean> resultset;

    public List<XkhJsBean> getResultset() {
        return resultset;
    }
}
