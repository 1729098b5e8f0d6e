package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

/**
 * 教学评价 EventBus event posted after an evaluation was submitted: state "1" makes the course lists
 * reload.
 */
public class JxpjPass {
    private String state;
    private String msg;

    public JxpjPass(String state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "JxpjPass{state='" + state + "', msg='" + msg + "'}";
    }
}
