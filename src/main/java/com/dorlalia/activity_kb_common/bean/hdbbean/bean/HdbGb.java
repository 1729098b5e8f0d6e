package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

/**
 * 活动宝 EventBus event: tag names the screen that posts it, staues "1" means an activity changed and
 * HuoDongBaoMain refreshes its lists.
 */
public class HdbGb {
    private String tag;
    private String staues;

    public HdbGb(String tag, String staues) {
        this.tag = tag;
        this.staues = staues;
    }

    public String getTag() {
        return tag;
    }

    public String getStaues() {
        return staues;
    }

    @Override
    public String toString() {
        return "HdbGb{tag='" + tag + "', staues='" + staues + "'}";
    }
}
