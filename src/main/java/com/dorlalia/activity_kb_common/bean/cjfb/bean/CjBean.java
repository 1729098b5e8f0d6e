/*
 * Holds three text values, bfb, dj and sl, in a mutable bean that is read and written only through
 * plain getters and setters, and CjReturn collects these beans in a list.
 */
package com.dorlalia.activity_kb_common.bean.cjfb.bean;

public class CjBean {
    private String bfb;//百分比
    private String dj;//等级
    private String sl;//数量

    public String getBfb() {
        return bfb;
    }

    public String getDj() {
        return dj;
    }

    public String getSl() {
        return sl;
    }

    public void setBfb(String bfb) {
        this.bfb = bfb;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }
}
