package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 选课号选课的课程列表返回。
 */
public class XkhxkXxList {
    private List<XkhxkXxBean> resultset;

    public List<XkhxkXxBean> getResultset() {
        return resultset;
    }
}
