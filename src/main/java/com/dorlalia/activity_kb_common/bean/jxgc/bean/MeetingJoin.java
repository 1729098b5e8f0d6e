package com.dorlalia.activity_kb_common.bean.jxgc.bean;

/**
 * Holds three strings, flag, msg and liveUrl; each is null until its setter runs, and the getters
 * return them unchanged without checking or parsing.
 */
public class MeetingJoin {

    private String flag;
    private String msg;
    private String liveUrl;

    public String getFlag() {
        return flag;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
