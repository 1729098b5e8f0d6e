package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 课表的一个格子：已排课程 yxkcset、是否已排课 sfypk、格子编号 gzbh。
 */
public class GzsetBean {
    private String sfypk;
    private List<YxkcsetBean> yxkcset;
    private String gzbh;

    public String getSfypk() {
        return sfypk;
    }

    public List<YxkcsetBean> getYxkcset() {
        return yxkcset;
    }

    public String getGzbh() {
        return gzbh;
    }
}
