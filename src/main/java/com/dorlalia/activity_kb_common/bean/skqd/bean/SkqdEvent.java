/*
 * Carries a message, a status and a tag as three strings set together at construction, with
 * setters for later changes and a readable text form.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

public class SkqdEvent {
    private String msg;
    private String status;
    private String Tag;

    public SkqdEvent(String msg, String status, String tag) {
        this.msg = msg;
        this.status = status;
        // The parameter tag is lowercase and the field Tag is not, so this plain assignment
        // reaches the field without needing this.
        Tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return Tag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, for example msg='null'.
        return "SkqdEvent{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", Tag='" + Tag + '\'' +
                '}';
    }
}
