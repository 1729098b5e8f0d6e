package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 课程类别筛选项：代码 dm、名称 mc。
 */
public class KclbBean {
    private String dm;
    private String mc;

    public KclbBean(String dm, String mc) {
        this.dm = dm;
        this.mc = mc;
    }
}
