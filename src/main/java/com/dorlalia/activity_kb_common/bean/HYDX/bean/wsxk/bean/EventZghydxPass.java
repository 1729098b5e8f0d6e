package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 选课页面间的 EventBus 事件：tag 为发出页面，statue 为状态（"1" 表示已提交，需刷新）。
 */
public class EventZghydxPass {
    private String tag;
    private String statue;

    public EventZghydxPass(String tag, String statue) {
        this.tag = tag;
        this.statue = statue;
    }

    public String getTag() {
        return tag;
    }

    public String getStatue() {
        return statue;
    }
}
