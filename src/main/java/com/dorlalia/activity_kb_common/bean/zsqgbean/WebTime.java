package com.dorlalia.activity_kb_common.bean.zsqgbean;

/**
 * Server time reply (ServerTimeApi) read by the location screens before an attendance fix is
 * returned; st is the server's current time, empty when none was given.
 */
public class WebTime {
    private String st = "";

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
