package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 课程查看的列表返回：resultset 按类别分组，每组 kcset 为课程。
 */
public class ReturnListKcckBean {
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
        private List<KcckBean> kcset;
        private String lb;

        public List<KcckBean> getKcset() {
            return kcset;
        }

        public String getLb() {
            return lb;
        }
    }
}
