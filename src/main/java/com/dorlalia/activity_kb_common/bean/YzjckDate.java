/*
 * Holds one entry of a list keyed by log month, with a selection flag that callers can toggle.
 * compareTo reverses the usual string order so that sorting a list puts larger logMonth values
 * first. toString prints every field for debugging.
 */
package com.dorlalia.activity_kb_common.bean;

public class YzjckDate implements Comparable<YzjckDate> {

    // Sorts by log month, newest first
    @Override
    public int compareTo(YzjckDate yzjckDate) {
        // The argument's month is compared against this one's, which flips the natural order: with
        // this "2020-03" and the other "2020-05", the result is positive, so this entry sorts
        // after. Because the comparison is on plain strings, months must share one fixed,
        // zero-padded format for this order to follow the calendar. Both objects need a non-null
        // logMonth, or the call throws NullPointerException.
        return yzjckDate.logMonth.compareTo(logMonth);
    }

    /**
     * Starts false; the upper-case field name is reached only through isChoosed and setChoosed.
     */
    private boolean IsChoosed = false;
    private String xsxh;
    private String id;
    private String xm;
    private String logMonth;

    public YzjckDate() {
    }

    /**
     * Sets only logMonth, which is the one field compareTo reads.
     */
    public YzjckDate(String logMonth) {
        this.logMonth = logMonth;
    }

    public YzjckDate(boolean isChoosed, String xsxh, String id, String xm, String logMonth) {
        IsChoosed = isChoosed;
        this.xsxh = xsxh;
        this.id = id;
        this.xm = xm;
        this.logMonth = logMonth;
    }

    public String getId() {
        return id;
    }

    public String getLogMonth() {
        return logMonth;
    }

    public String getXm() {
        return xm;
    }

    public String getXsxh() {
        return xsxh;
    }

    public boolean isChoosed() {
        return IsChoosed;
    }

    public void setChoosed(boolean choosed) {
        IsChoosed = choosed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogMonth(String logMonth) {
        this.logMonth = logMonth;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    /**
     * Uses single quotes around each string value, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "YzjckDate{" +
                "IsChoosed=" + IsChoosed +
                ", xsxh='" + xsxh + '\'' +
                ", id='" + id + '\'' +
                ", xm='" + xm + '\'' +
                ", logMonth='" + logMonth + '\'' +
                '}';
    }
}
