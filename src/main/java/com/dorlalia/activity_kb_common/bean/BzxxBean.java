package com.dorlalia.activity_kb_common.bean;

/**
 * Holds a bzxxdm code and bzxxnr content; both start null, and toString prints both.
 */
public class BzxxBean {

    private String bzxxdm;
    private String bzxxnr;

    public String getBzxxdm() {
        return bzxxdm;
    }

    public String getBzxxnr() {
        return bzxxnr;
    }

    public void setBzxxdm(String bzxxdm) {
        this.bzxxdm = bzxxdm;
    }

    public void setBzxxnr(String bzxxnr) {
        this.bzxxnr = bzxxnr;
    }

    @Override
    public String toString() {
        return "BzxxBean{" +
                "bzxxdm='" + bzxxdm + '\'' +
                ", bzxxnr='" + bzxxnr + '\'' +
                '}';
    }
}
