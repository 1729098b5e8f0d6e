/*
 * Holds four int values and a String id, set together by the constructor and changeable one by one
 * through setters.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class SubjectDetailBean {
    private int hy1;
    private int hy2;
    private int hx1;
    private int hx2;
    private String subjectRsId;

    /**
     * Arguments run y before x: new SubjectDetailBean(10, 40, 5, 25, "a") sets hy1 10, hy2 40, hx1
     * 5, hx2 25. Nothing checks their order or sign.
     */
    public SubjectDetailBean(int hy1, int hy2, int hx1, int hx2, String subjectRsId) {
        this.hy1 = hy1;
        this.hy2 = hy2;
        this.hx1 = hx1;
        this.hx2 = hx2;
        this.subjectRsId = subjectRsId;
    }

    public int getHx1() {
        return hx1;
    }

    public int getHx2() {
        return hx2;
    }

    public int getHy1() {
        return hy1;
    }

    public int getHy2() {
        return hy2;
    }

    public String getSubjectRsId() {
        return subjectRsId;
    }

    public void setHx1(int hx1) {
        this.hx1 = hx1;
    }

    public void setHx2(int hx2) {
        this.hx2 = hx2;
    }

    public void setHy1(int hy1) {
        this.hy1 = hy1;
    }

    public void setHy2(int hy2) {
        this.hy2 = hy2;
    }

    public void setSubjectRsId(String subjectRsId) {
        this.subjectRsId = subjectRsId;
    }
}
