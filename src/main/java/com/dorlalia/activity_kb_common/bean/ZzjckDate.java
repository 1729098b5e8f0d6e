/*
 * Holds five strings and a selection flag, and orders instances by starttime2 in descending string
 * order through compareTo, so sorting a list with Collections.sort puts the greatest starttime2
 * first. Only id and the flag have setters; the other strings are fixed once a constructor has
 * run.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZzjckDate implements Comparable<ZzjckDate>{
    private boolean IsChoosed = false;
    private String xsxh;
    private String xm;
    private String starttime2;
    private String endtime2;
    private String id;
    @Override
    public int compareTo(ZzjckDate taskDate) {
        // Calls compareTo on the argument's value with this one's, reversing natural String order:
        // with this at "a" and the other at "b", "b".compareTo("a") is positive, so this sorts
        // after. The comparison is lexicographic text, not date arithmetic, and a null starttime2
        // on either side throws NullPointerException.
        return taskDate.starttime2.compareTo(starttime2);
    }
    public ZzjckDate() {
        super();
    }
    /**
     * Leaves xsxh, xm and id null and the flag false; since xsxh and xm have no setters, they stay
     * null for the object's whole life.
     */
    public ZzjckDate(String starttime2, String endtime2) {
        super();
        this.starttime2 = starttime2;
        this.endtime2 = endtime2;
    }

    public ZzjckDate(boolean isChoosed, String xsxh, String xm, String starttime2, String endtime2, String id) {
        super();
        IsChoosed = isChoosed;
        this.xsxh = xsxh;
        this.xm = xm;
        this.starttime2 = starttime2;
        this.endtime2 = endtime2;
        this.id = id;
    }

    public String getEndtime2() {
        return endtime2;
    }

    public String getId() {
        return id;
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

    public boolean isChoosed() {
        return IsChoosed;
    }
    public void setChoosed(boolean isChoosed) {
        IsChoosed = isChoosed;
    }
    public void setId(String id) {
        this.id = id;
    }
    @Override
    public String toString() {
        // Labels the two time fields starttime and endtime, without the trailing 2 used by the
        // fields and getters.
        return "ZzjckDate{" +
                "IsChoosed=" + IsChoosed +
                ", xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", starttime='" + starttime2 + '\'' +
                ", endtime='" + endtime2 + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

}
