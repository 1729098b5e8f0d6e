/*
 * A pair of strings, ywlxkssj and ywlxjssj, kept as unparsed text with no check on their order or
 * format.
 */
package com.dorlalia.activity_kb_common.bean;

public class YwlxkssjBean {
    private String ywlxjssj;
    private String ywlxkssj;

    public String getYwlxjssj() {
        return ywlxjssj;
    }

    public String getYwlxkssj() {
        return ywlxkssj;
    }

    public void setYwlxjssj(String ywlxjssj) {
        this.ywlxjssj = ywlxjssj;
    }
    public void setYwlxkssj(String ywlxkssj) {
        this.ywlxkssj = ywlxkssj;
    }
}
