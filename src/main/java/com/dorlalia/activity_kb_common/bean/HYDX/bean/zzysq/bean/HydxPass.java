package com.dorlalia.activity_kb_common.bean.HYDX.bean.zzysq.bean;

/**
 * EventBus event of the zghydx application screens: posted with state "1" after an application was
 * filed or withdrawn, so the lists reload (and the course-picking tabs close).
 */
public class HydxPass {
    private String tag;
    private String state;

    public HydxPass(String tag, String state) {
        this.tag = tag;
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public String getState() {
        return state;
    }

    @Override
    public String toString() {
        return "HydxPass{tag='" + tag + "', state='" + state + "'}";
    }
}
