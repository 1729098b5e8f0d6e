package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import java.util.List;

/**
 * Carries the flag, msg and participantCount strings together with a list of ParticipantListBean
 * entries, using plain accessors and no checks. participantCount is text, and nothing here ties it
 * to the list's size. Unlike several beans in this package, it is not Serializable.
 */
public class MeetingInfo{
    private String flag;
    private String msg;
    private String participantCount;
    /**
     * Stored and returned as the same reference, so changes to the caller's list are visible
     * through getParticipantList.
     */
    private List<ParticipantListBean> participantList;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getParticipantCount() {
        return participantCount;
    }

    public List<ParticipantListBean> getParticipantList() {
        return participantList;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParticipantCount(String participantCount) {
        this.participantCount = participantCount;
    }

    public void setParticipantList(List<ParticipantListBean> participantList) {
        this.participantList = participantList;
    }

}
