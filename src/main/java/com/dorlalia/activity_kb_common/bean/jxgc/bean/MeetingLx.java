package com.dorlalia.activity_kb_common.bean.jxgc.bean;

/**
 * 直播课堂的一条录播：名称、开始时间与回看地址 recordUrl。
 */
public class MeetingLx {

    private String name;
    private String startTime;
    private String recordUrl;

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

}
