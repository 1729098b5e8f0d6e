package com.dorlalia.activity_kb_common.bean;

/**
 * Holds three strings, cjlistcjdm, cjlistcjjg and cjlistsfkww, each null until its setter is
 * called.
 */
public class CjlistBean {
    private String cjlistcjdm;
    private String cjlistcjjg;
    private String cjlistsfkww;

    public String getCjlistcjdm() {
        return cjlistcjdm;
    }

    public String getCjlistcjjg() {
        return cjlistcjjg;
    }

    public String getCjlistsfkww() {
        return cjlistsfkww;
    }

    public void setCjlistcjdm(String cjlistcjdm) {
        this.cjlistcjdm = cjlistcjdm;
    }

    public void setCjlistcjjg(String cjlistcjjg) {
        this.cjlistcjjg = cjlistcjjg;
    }

    public void setCjlistsfkww(String cjlistsfkww) {
        this.cjlistsfkww = cjlistsfkww;
    }

    @Override
    public String toString() {
        // Prints all three fields, showing "null" for any that were never set.
        return "CjlistBean{" +
                "cjlistcjdm='" + cjlistcjdm + '\'' +
                ", cjlistcjjg='" + cjlistcjjg + '\'' +
                ", cjlistsfkww='" + cjlistsfkww + '\'' +
                '}';
    }
}
