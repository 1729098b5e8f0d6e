/*
 * Holds two strings, flag and bz, with no constructor, so both stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean;

public class SsfwzdBean {
    private  String flag;
    private  String bz;

    public String getBz() {
        return bz;
    }

    public String getFlag() {
        return flag;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
