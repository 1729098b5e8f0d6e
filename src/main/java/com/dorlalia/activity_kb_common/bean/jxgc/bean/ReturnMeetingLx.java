package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import java.util.List;

/**
 * Wraps the flag and msg strings with a resultSet list of MeetingLx objects. All three start as
 * null and pass through the accessors unchanged, and the list is shared by reference rather than
 * copied.
 */
public class ReturnMeetingLx {

    private String flag;
    private String msg;
    private List<MeetingLx> resultSet;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<MeetingLx> getResultSet() {
        return resultSet;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultSet(List<MeetingLx> resultSet) {
        this.resultSet = resultSet;
    }

}
