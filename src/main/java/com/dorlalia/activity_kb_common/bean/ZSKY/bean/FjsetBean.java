/*
 * Holds two strings, fjdz and fjmc, each with a getter and setter. Nothing is checked or parsed.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

public class FjsetBean {
    private String fjdz;
    private String fjmc;

    public String getFjdz() {
        return fjdz;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public String getFjmc() {
        return fjmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }
}
