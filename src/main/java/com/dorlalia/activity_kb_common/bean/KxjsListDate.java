/*
 * Groups a zdjc string with a list of KxjsDate entries.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KxjsListDate{
    private String zdjc;
    private List<KxjsDate> jsxx;

    public KxjsListDate(){}
    public KxjsListDate(String zdjc, List<KxjsDate> jsxx) {
        this.zdjc = zdjc;
        this.jsxx = jsxx;
    }

    public List<KxjsDate> getJsxx() {
        return jsxx;
    }

    public String getZdjc() {
        return zdjc;
    }

    public void setJsxx(List<KxjsDate> jsxx) {
        this.jsxx = jsxx;
    }

    public void setZdjc(String zdjc) {
        this.zdjc = zdjc;
    }

    @Override
    public String toString() {
        return "KxjsListDate{" +
                "zdjc='" + zdjc + '\'' +
                ", jsxx=" + jsxx +
                '}';
    }
}
