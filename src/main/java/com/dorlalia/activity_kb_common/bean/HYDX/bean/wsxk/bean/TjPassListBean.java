package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 选课提交结果列表返回。
 */
public class TjPassListBean {
    private List<TjPassBean> resultset;

    public List<TjPassBean> getResultset() {
        return resultset;
    }
}
