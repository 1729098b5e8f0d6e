/*
 * Holds six string values with a getter and a setter for each and no other logic. Every field
 * starts null under the no-argument constructor, and toString lists all six in declaration order.
 * Unlike ZzjckDate it defines no ordering, so sorting a list of these needs an explicit
 * Comparator.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZzjpyDate {

    private String id;
    private String xsxh;
    private String xm;
    /**
     * Kept as plain text; nothing here parses or compares it, so whatever format the caller
     * supplies is stored and returned as is.
     */
    private String starttime2;
    private String endtime2;
    private String pjzt;

    public ZzjpyDate() {
        super();
    }

    /**
     * Arguments are stored in the order id, xsxh, xm, starttime2, endtime2, pjzt, matching the
     * field declarations; no value is checked or trimmed, and because all six are strings, swapped
     * arguments compile without complaint.
     */
    public ZzjpyDate(String id, String xsxh, String xm, String starttime2,
                     String endtime2, String pjzt) {
        super();
        this.id = id;
        this.xsxh = xsxh;
        this.xm = xm;
        this.starttime2 = starttime2;
        this.endtime2 = endtime2;
        this.pjzt = pjzt;
    }

    public String getEndtime2() {
        return endtime2;
    }

    public String getId() {
        return id;
    }

    public String getPjzt() {
        return pjzt;
    }

    public String getStarttime2() {
        return starttime2;
    }

    public String getXm() {
        return xm;
    }

    public String getXsxh() {
        return xsxh;
    }

    public void setEndtime2(String endtime2) {
        this.endtime2 = endtime2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPjzt(String pjzt) {
        this.pjzt = pjzt;
    }

    public void setStarttime2(String starttime2) {
        this.starttime2 = starttime2;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a null field prints as pjzt='null' and cannot be told apart
        // from the literal string null.
        return "ZzjpyDate{" +
                "id='" + id + '\'' +
                ", xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", starttime2='" + starttime2 + '\'' +
                ", endtime2='" + endtime2 + '\'' +
                ", pjzt='" + pjzt + '\'' +
                '}';
    }

}
