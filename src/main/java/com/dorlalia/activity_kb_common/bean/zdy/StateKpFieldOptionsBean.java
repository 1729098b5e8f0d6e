/*
 * Holds a dm and mc string pair plus an int state, all set by the only constructor; unlike
 * KpFieldOptionsBean, dm is a plain String, so no JSON conversion happens.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class StateKpFieldOptionsBean {
    private  String dm;
    private  String mc;
    private  int state;

    public StateKpFieldOptionsBean(String dm, String mc, int state) {
        this.dm = dm;
        this.mc = mc;
        this.state = state;
    }

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public int getState() {
        return state;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setState(int state) {
        this.state = state;
    }
}
