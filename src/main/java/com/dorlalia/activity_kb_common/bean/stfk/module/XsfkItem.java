/*
 * Holds a record of nine strings, and ishf reports whether jshfsj has been filled in. The
 * no-argument constructor starts every field as the empty string. The full constructor stores
 * whatever it is given, null included.
 */
package com.dorlalia.activity_kb_common.bean.stfk.module;

public class XsfkItem {
    private String stfkdm; //pk
    private String fksj;
    private String yhzh; //学号
    private String fknr;
    private String nmzt; //是否匿名
    private String id;
    private String xm;  //学生姓名
    private String jshfnr;
    private String jshfsj;
    /**
     * Empty strings instead of null let callers compare or concatenate any getter result of a
     * default-built item without a null check. They also make ishf report false until jshfsj is
     * set.
     */
    public XsfkItem() {
        this.stfkdm = "";
        this.fksj = "";
        this.yhzh = "";
        this.fknr = "";
        this.nmzt = "";
        this.id = "";
        this.xm = "";
        this.jshfnr = "";
        this.jshfsj = "";
    }

    public XsfkItem(String stfkdm, String fksj, String yhzh, String fknr, String nmzt, String id, String xm, String jshfnr, String jshfsj) {
        this.stfkdm = stfkdm;
        this.fksj = fksj;
        this.yhzh = yhzh;
        this.fknr = fknr;
        this.nmzt = nmzt;
        this.id = id;
        this.xm = xm;
        this.jshfnr = jshfnr;
        this.jshfsj = jshfsj;
    }

    public String getFknr() {
        return fknr;
    }

    public String getFksj() {
        return fksj;
    }

    public String getId() {
        return id;
    }

    public String getJshfnr() {
        return jshfnr;
    }

    public String getJshfsj() {
        return jshfsj;
    }

    public String getNmzt() {
        return nmzt;
    }

    public String getStfkdm() {
        return stfkdm;
    }

    public String getXm() {
        return xm;
    }

    public String getYhzh() {
        return yhzh;
    }

    /**
     * True only when jshfsj is neither null nor empty. A default item ("") gives false, null gives
     * false, and any non-empty text, even one space, gives true. jshfnr is never consulted.
     */
    public boolean ishf() {
        return jshfsj != null && !jshfsj.isEmpty();
    }

    public void setFknr(String fknr) {
        this.fknr = fknr;
    }

    public void setFksj(String fksj) {
        this.fksj = fksj;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJshfnr(String jshfnr) {
        this.jshfnr = jshfnr;
    }

    public void setJshfsj(String jshfsj) {
        this.jshfsj = jshfsj;
    }

    public void setNmzt(String nmzt) {
        this.nmzt = nmzt;
    }

    public void setStfkdm(String stfkdm) {
        this.stfkdm = stfkdm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
