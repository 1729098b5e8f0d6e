/*
 * Holds the date, start time, end time, address and type of one live session as plain strings.
 * Only the five-argument constructor exists, so every instance starts with all values given at
 * once; the setters can change them afterward.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZbMessageBean {
    private String rq;  //日期
    /**
     * Times are kept as strings with no parsing, so nothing here checks that beginTime comes
     * before endTime.
     */
    private String beginTime;   //开始时间
    private String endTime; //结束时间
    private String liveUrl; //直播间
    /**
     * Stored exactly as given; nothing in this class reads or checks it.
     */
    private String liveType;

    /**
     * The parameter order is rq, beginTime, endTime, liveUrl, liveType, and all are Strings, so
     * the compiler cannot catch a swap.
     */
    public ZbMessageBean(String rq, String beginTime, String endTime, String liveUrl, String liveType) {
        this.rq = rq;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.liveUrl = liveUrl;
        this.liveType = liveType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getRq() {
        return rq;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    /**
     * Prints each field quoted with its name; a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "ZbMessageBean{" +
                "rq='" + rq + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", liveType='" + liveType + '\'' +
                '}';
    }
}
