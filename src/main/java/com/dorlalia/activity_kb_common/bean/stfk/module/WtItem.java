/*
 * Holds one entry identified by id, with its wtlx, wtms and xx text. Depending on the constructor
 * used, it may also hold sxh, zt, checkedStr, setupid and an editAble flag. Fields that a
 * constructor skips keep Java defaults, which are null for strings and false for editAble.
 */
package com.dorlalia.activity_kb_common.bean.stfk.module;

public class WtItem {
    private String id;          //问题id
    private String sxh;         //编号
    private String zt;          //状态
    private String wtlx;        //问题类型
    private String wtms;        //问题描述
    private String xx;          //选项
    private String checkedStr;
    private String setupid;
    private boolean editAble;

    /**
     * This form matches the nine-argument one except that editAble is never assigned, so it stays
     * false.
     */
    public WtItem(String id, String sxh, String zt, String wtlx, String wtms, String xx, String checkedStr, String setupid) {
        this.id = id;
        this.sxh = sxh;
        this.zt = zt;
        this.wtlx = wtlx;
        this.wtms = wtms;
        this.xx = xx;
        this.checkedStr = checkedStr;
        this.setupid = setupid;
    }

    public WtItem(String id, String sxh, String zt, String wtlx, String wtms, String xx, String checkedStr, String setupid, boolean editAble) {
        this.id = id;
        this.sxh = sxh;
        this.zt = zt;
        this.wtlx = wtlx;
        this.wtms = wtms;
        this.xx = xx;
        this.checkedStr = checkedStr;
        this.setupid = setupid;
        this.editAble = editAble;
    }

    /**
     * The short form sets only id, wtlx, wtms and xx. sxh, zt, checkedStr and setupid stay null
     * and editAble stays false, so callers cannot count on those getters returning text.
     */
    public WtItem(String id, String wtlx, String wtms, String xx) {
        this.id = id;
        this.wtlx = wtlx;
        this.wtms = wtms;
        this.xx = xx;
    }

    public String getCheckedStr() {
        return checkedStr;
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

    public String getWtlx() {
        return wtlx;
    }

    public String getWtms() {
        return wtms;
    }

    public String getXx() {
        return xx;
    }

    public String getZt() {
        return zt;
    }

    public boolean isEditAble() {
        return editAble;
    }

    public void setCheckedStr(String checkedStr) {
        this.checkedStr = checkedStr;
    }

    public void setEditAble(boolean editAble) {
        this.editAble = editAble;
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

    public void setWtlx(String wtlx) {
        this.wtlx = wtlx;
    }

    public void setWtms(String wtms) {
        this.wtms = wtms;
    }

    public void setXx(String xx) {
        this.xx = xx;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    @Override
    public String toString() {
        // Each value is concatenated as-is between single quotes, with no escaping, and null
        // fields print as 'null'; setupid and editAble are left out. For example, an item from the
        // short constructor with id 5, wtlx 1, wtms a and xx b gives {id='5', sxh='null',
        // zt='null', wtlx='1', wtms='a', xx='b', checkedStr='null'}.
        return "{" +
                "id='" + id + '\'' +
                ", sxh='" + sxh + '\'' +
                ", zt='" + zt + '\'' +
                ", wtlx='" + wtlx + '\'' +
                ", wtms='" + wtms + '\'' +
                ", xx='" + xx + '\'' +
                ", checkedStr='" + checkedStr + '\'' +
                '}';
    }
}
