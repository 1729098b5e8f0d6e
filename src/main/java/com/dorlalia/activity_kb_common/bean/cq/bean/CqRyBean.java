/*
 * Holds three strings, key, lable and rs, for one entry; CqXqBean keeps a list of these in ztdic.
 * The field and its accessors both use the spelling lable, so the property name is lable as well.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

/**
 * 考勤任务详情签到人员统计Bean
 **/
public class CqRyBean {
    private String key;
    private String lable;
    private String rs;

    public String getKey() {
        return key;
    }

    public String getLable() {
        return lable;
    }

    public String getRs() {
        return rs;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
