/*
 * Holds one record of thirteen values, twelve strings plus the fbrs map from string keys to
 * JSONArray values. All of them are given positionally to a single constructor and then read or
 * replaced through plain getters and setters. Nothing is validated or derived, so every field can
 * be null.
 */
package com.dorlalia.activity_kb_common.bean.stfk.module;

import java.util.HashMap;

import org.json.JSONArray;

public class DetailItem {
    /**
     * Every parameter is a string except the last one. Passing two of them in the wrong order
     * still compiles and stores each value under the wrong field, so keep call sites in exactly
     * this order.
     */
    public DetailItem(String yhzh, String wtlx, String wdtjg, String wtms, String sxh, String xx, String id, String setupid, String zt, String xzjg, String xxdm, String fb, HashMap<String, JSONArray> fbrs) {
        this.yhzh = yhzh;
        this.wtlx = wtlx;
        this.wdtjg = wdtjg;
        this.wtms = wtms;
        this.sxh = sxh;
        this.xx = xx;
        this.id = id;
        this.setupid = setupid;
        this.zt = zt;
        this.xzjg = xzjg;
        this.xxdm = xxdm;
        this.fb = fb;
        this.fbrs = fbrs;
    }

    private String yhzh;
    private String wtlx;
    private String wdtjg;
    private String wtms;
    private String sxh;
    private String xx;
    private String id;
    private String setupid;
    private String zt;
    private String xzjg;
    private String xxdm;
    private String fb;
    /**
     * Stored by reference: the constructor, getFbrs and setFbrs all hand over the same HashMap
     * object. A caller that changes the returned map, or the map it passed in, also changes this
     * item's contents.
     */
    private HashMap<String, JSONArray> fbrs;

    public String getFb() {
        return fb;
    }

    public HashMap<String, JSONArray> getFbrs() {
        return fbrs;
    }

    public String getId() {
        return id;
    }

    public String getSetupid() {
        return setupid;
    }

    public String getSxh() {
        return sxh;
    }

    public String getWdtjg() {
        return wdtjg;
    }

    public String getWtlx() {
        return wtlx;
    }

    public String getWtms() {
        return wtms;
    }

    public String getXx() {
        return xx;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXzjg() {
        return xzjg;
    }

    public String getYhzh() {
        return yhzh;
    }

    public String getZt() {
        return zt;
    }

    public void setFb(String fb) {
        this.fb = fb;
    }

    public void setFbrs(HashMap<String, JSONArray> fbrs) {
        this.fbrs = fbrs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSetupid(String setupid) {
        this.setupid = setupid;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public void setWdtjg(String wdtjg) {
        this.wdtjg = wdtjg;
    }

    public void setWtlx(String wtlx) {
        this.wtlx = wtlx;
    }

    public void setWtms(String wtms) {
        this.wtms = wtms;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXzjg(String xzjg) {
        this.xzjg = xzjg;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
