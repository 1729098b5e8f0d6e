/*
 * Holds a dm/mc string pair with getters, setters and a readable toString.
 */
package com.dorlalia.activity_kb_common.bean;

public class XnxqItem {
    private String dm ;
    private String mc;

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
    /**
     * Both values are printed in single quotes, so a null field shows as dm='null'.
     */
    @Override
    public String toString() {
        return "XnxqItem{" +
                "dm='" + dm + '\'' +
                ", mc='" + mc + '\'' +
                '}';
    }
}
