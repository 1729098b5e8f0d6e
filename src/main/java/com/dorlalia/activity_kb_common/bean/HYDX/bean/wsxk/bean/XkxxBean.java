package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 选课信息返回：resultset 中为学年学期、已选门数/学分/费用及选课控制标记。
 */
public class XkxxBean {
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
    }
}
