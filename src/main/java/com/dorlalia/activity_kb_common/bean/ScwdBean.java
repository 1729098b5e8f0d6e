/*
 * Carries nine string values for one record that can only be created through the nine-argument
 * constructor, since declaring that constructor removes Java's implicit no-argument one; setters
 * can then replace any field afterwards.
 */
package com.dorlalia.activity_kb_common.bean;

public class ScwdBean {
    private String createtime;
    private String uuid;
    private String xxdm;
    private String yhzh;
    private String xm;
    private String xb;
    private String bjmc;
    private String yxbmc;
    private String usertype;

    /**
     * Parameters map one to one onto fields in declaration order, and no argument is checked, so a
     * null is stored as given.
     */
    public ScwdBean(String createtime, String uuid, String xxdm, String yhzh, String xm, String xb, String bjmc, String yxbmc, String usertype) {
        this.createtime = createtime;
        this.uuid = uuid;
        this.xxdm = xxdm;
        this.yhzh = yhzh;
        this.xm = xm;
        this.xb = xb;
        this.bjmc = bjmc;
        this.yxbmc = yxbmc;
        this.usertype = usertype;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public String getYxbmc() {
        return yxbmc;
    }

    /**
     * Each setter overwrites a single field without touching the others; there is no toString
     * override, so printing an instance shows only the default class name and hash.
     */
    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setYxbmc(String yxbmc) {
        this.yxbmc = yxbmc;
    }
}
