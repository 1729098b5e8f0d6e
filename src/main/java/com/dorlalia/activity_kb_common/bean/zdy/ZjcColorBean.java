package com.dorlalia.activity_kb_common.bean.zdy;

/**
 * One coloured stretch of a 周次 text in ZjcTsAdapter: characters start..end (end exclusive) drawn
 * in color ("#rrggbb").
 */
public class ZjcColorBean {
    private String color;
    private int start;
    private int end;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
