/*
 * Holds two Strings and two ints with plain accessors.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

public class ZjcBean {
    private String dj;
    private String jc;
    /**
     * state and xq are ints, so an unset bean reports 0 for both rather than null.
     */
    private int state;
    private int xq;

    public String getDj() {
        return dj;
    }

    public String getJc() {
        return jc;
    }

    public int getState() {
        return state;
    }

    public int getXq() {
        return xq;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setXq(int xq) {
        this.xq = xq;
    }
}
