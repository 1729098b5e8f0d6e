package com.dorlalia.activity_kb_common.bean.jsjy.bean;

/**
 * Answer of a cancel-application request: flag and the server's message ("-1000" comes with a
 * message to show).
 */
public class Qxjy {
    private String flag;
    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
