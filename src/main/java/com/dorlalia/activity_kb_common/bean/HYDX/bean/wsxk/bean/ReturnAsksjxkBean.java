package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 按上课时间选课的课程列表返回。
 */
public class ReturnAsksjxkBean {
    private List<AsksjxkBean> resultset;

    public List<AsksjxkBean> getResultset() {
        return resultset;
    }
}
