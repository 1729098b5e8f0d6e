/*
 * Carries three String properties, fjdz, fjmc and type, through plain getters and setters; none
 * has a default, so each reads null until it is set.
 */
package com.dorlalia.activity_kb_common.bean.tzgg.bean;

public class XzFjBean {
    private String fjdz;
    private String fjmc;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
