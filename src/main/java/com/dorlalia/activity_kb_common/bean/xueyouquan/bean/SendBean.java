package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

/**
 * EventBus event of the 学友圈 screens: posted after a change was saved (1 = a setting of XyqXxActivity,
 * 2 = a post published or removed), so that subscribed lists can reload.
 */
public class SendBean {
    private int type;

    public SendBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
