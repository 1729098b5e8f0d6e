/*
 * Holds one record with a JftemBean list, three String values and a boolean hide flag that starts
 * false and changes only through setHide.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class KyjfBean {

    private List<JftemBean> szmxset;

    private String yfmc;
    private String zcz;
    private String zjz;
    /**
     * Named isHide, so the accessor pair is isHide and setHide rather than getIsHide.
     */
    private boolean isHide = false;

    public List<JftemBean> getSzmxset() {
        return szmxset;
    }

    public String getYfmc() {
        return yfmc;
    }

    public String getZcz() {
        return zcz;
    }

    public String getZjz() {
        return zjz;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setSzmxset(List<JftemBean> szmxset) {
        this.szmxset = szmxset;
    }

    public void setYfmc(String yfmc) {
        this.yfmc = yfmc;
    }

    public void setZcz(String zcz) {
        this.zcz = zcz;
    }

    public void setZjz(String zjz) {
        this.zjz = zjz;
    }
}
