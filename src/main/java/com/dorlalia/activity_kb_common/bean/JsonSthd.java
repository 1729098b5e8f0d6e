/*
 * Pairs two lists of Sthd records behind unchecked getters and setters; each setter keeps the
 * caller's list itself, so later edits to that list show through the getter.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class JsonSthd {
    private ArrayList<Sthd> kbmdhd;//可报名的活动
    private ArrayList<Sthd> ybmdhd;//已报名的活动

    public ArrayList<Sthd> getKbmdhd() {
        return kbmdhd;
    }

    public ArrayList<Sthd> getYbmdhd() {
        return ybmdhd;
    }

    public void setKbmdhd(ArrayList<Sthd> kbmdhd) {
        this.kbmdhd = kbmdhd;
    }

    public void setYbmdhd(ArrayList<Sthd> ybmdhd) {
        this.ybmdhd = ybmdhd;
    }

    @Override
    public String toString() {
        // A list that was never set prints here as null.
        return "JsonSthd{" +
                "kbmdhd=" + kbmdhd +
                ", ybmdhd=" + ybmdhd +
                '}';
    }
}
