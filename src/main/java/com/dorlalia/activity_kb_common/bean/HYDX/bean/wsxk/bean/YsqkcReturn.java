package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 已申请课程列表返回。
 */
public class YsqkcReturn {
    private List<YsqkcBean> resultset;

    public List<YsqkcBean> getResultset() {
        return resultset;
    }
}
