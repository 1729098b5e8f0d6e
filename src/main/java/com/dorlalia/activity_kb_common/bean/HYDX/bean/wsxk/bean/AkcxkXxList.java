package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 按课程选课的课程列表返回：resultset 为课程。
 */
public class AkcxkXxList {
    private List<AkcxkXxBean> resultset;

    public List<AkcxkXxBean> getResultset() {
        return resultset;
    }
}
