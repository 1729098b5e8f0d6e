package com.dorlalia.activity_kb_common.bean.jsjy.bean;

/**
 * EventBus event posted after an application was cancelled; state 3030 tells the application list
 * to reload.
 */
public class QxsqReturnBean {
    public long state;

    public QxsqReturnBean(long state) {
        this.state = state;
    }

    public long getState() {
        return state;
    }
}
