package com.dorlalia.activity_kb_common.bean.BXCL.bean;

/**
 * Reply of a repair-order action (submit, accept, dispatch, confirm): state "1" on success, msg
 * the server's text.
 */
public class ZxbxPass {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
