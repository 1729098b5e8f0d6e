/*
 * Holds two strings, ywid and value, set through the two-argument constructor or the setters; the
 * no-argument constructor leaves both null.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class DataseBean  {
    private String ywid;
    private String value;

    public DataseBean() {
    }

    public DataseBean(String ywid, String value) {
        this.ywid = ywid;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getYwid() {
        return ywid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid;
    }

    @Override
    public String toString() {
        // Wraps each field in single quotes, so a null field appears as 'null'.
        return "DataseBean{" +
                "ywid='" + ywid + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
