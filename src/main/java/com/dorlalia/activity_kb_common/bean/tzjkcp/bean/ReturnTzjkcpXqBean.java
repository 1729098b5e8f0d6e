/*
 * Pairs a String dw with a list of strings in bzTabledisplay; both start null, and the setters
 * store the caller's references as given.
 */
package com.dorlalia.activity_kb_common.bean.tzjkcp.bean;

import java.util.List;

public class ReturnTzjkcpXqBean {
    private String dw;

    public void setBzTabledisplay(List<String> bzTabledisplay) {
        this.bzTabledisplay = bzTabledisplay;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public List<String> getBzTabledisplay() {
        return bzTabledisplay;
    }

    public String getDw() {
        return dw;
    }

    private List<String> bzTabledisplay;
}
