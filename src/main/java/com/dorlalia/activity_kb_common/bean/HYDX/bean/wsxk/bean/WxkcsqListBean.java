package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 未选课程申请列表返回。
 */
public class WxkcsqListBean {
    private List<WxkcsqBean> resultset;

    public List<WxkcsqBean> getResultset() {
        return resultset;
    }
}
