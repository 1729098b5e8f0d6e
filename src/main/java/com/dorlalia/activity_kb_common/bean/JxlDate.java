/*
 * Four-String value holder that is built either empty, for filling through setters, or in one step
 * by the four-argument constructor, and prints every value in single quotes from toString.
 */
package com.dorlalia.activity_kb_common.bean;

/**
 * 教学楼
 */
public class JxlDate {
    private String dm;
    private String mc;
    private String xqdm;
    private String xqmc;

    public JxlDate() {
    }

    /**
     * Arguments go to fields in the order dm, mc, xqdm, xqmc; since all four are String, a swapped
     * pair at a call site still compiles.
     */
    public JxlDate(String dm, String mc, String xqdm, String xqmc) {
        this.dm = dm;
        this.mc = mc;
        this.xqdm = xqdm;
        this.xqmc = xqmc;
    }

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public String getXqdm() {
        return xqdm;
    }

    public String getXqmc() {
        return xqmc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setXqdm(String xqdm) {
        this.xqdm = xqdm;
    }

    public void setXqmc(String xqmc) {
        this.xqmc = xqmc;
    }

    @Override
    public String toString() {
        return "JxlDate{" +
                "dm='" + dm + '\'' +
                ", mc='" + mc + '\'' +
                ", xqdm='" + xqdm + '\'' +
                ", xqmc='" + xqmc + '\'' +
                '}';
    }
}
