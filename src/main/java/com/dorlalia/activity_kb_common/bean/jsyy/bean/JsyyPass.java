package com.dorlalia.activity_kb_common.bean.jsyy.bean;

/**
 * 教室预约 EventBus event posted after a review: state "1" makes JsyyTabActivity refresh its lists.
 */
public class JsyyPass {
    private String state;
    private String msg;

    public JsyyPass(String state, String msg) {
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
        return "JsyyPass{state='" + state + "', msg='" + msg + "'}";
    }
}
