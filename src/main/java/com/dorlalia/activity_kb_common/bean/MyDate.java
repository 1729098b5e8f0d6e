/*
 * Holds two string fields, dm and mc, with no checks on their values.
 */
package com.dorlalia.activity_kb_common.bean;

public class MyDate {
    private String dm;
    private String mc;

    public MyDate() {
    }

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

    @Override
    public String toString() {
        // Prints both fields quoted, so dm "a" and mc "b" give MyDate{dm='a', mc='b'}, and an
        // unset field shows as null.
        return "MyDate{" +
                "dm='" + dm + '\'' +
                ", mc='" + mc + '\'' +
                '}';
    }

    public MyDate(String dm, String mc) {
        this.dm = dm;
        this.mc = mc;
    }
}
