package com.dorlalia.activity_kb_common.bean.dyn.bean;

/**
 * Answer of a submit, withdraw or approve request: flag ("0" on success in these screens) and the
 * message to show.
 */
public class ReturnBean {
    private String flag;
    private String msg;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
