/*
 * Three-String value holder built empty or in one step, printed by toString with each value
 * quoted.
 */
package com.dorlalia.activity_kb_common.bean;

public class KccjlrXnxqBean {

    private String dm;
    private String mc;
    /**
     * Held as a String rather than a boolean, so the text passed in is kept exactly as given and
     * is null when never set.
     */
    private String isdq;

    public KccjlrXnxqBean() {

    }

    public KccjlrXnxqBean(String dm, String mc, String isdq) {
        this.dm = dm;
        this.mc = mc;
        this.isdq = isdq;
    }

    public String getDm() {
        return dm;
    }

    public String getIsdq() {
        return isdq;
    }

    public String getMc() {
        return mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setIsdq(String isdq) {
        this.isdq = isdq;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    @Override
    public String toString() {
        return "KccjlrXnxqBean{" +
                "dm='" + dm + '\'' +
                ", mc='" + mc + '\'' +
                ", isdq='" + isdq + '\'' +
                '}';
    }
}
