package com.dorlalia.activity_kb_common.bean.jxgc.bean;

/**
 * Plain submit reply: state ("1" = success) and msg.
 */
public class StandardReturnBean {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
