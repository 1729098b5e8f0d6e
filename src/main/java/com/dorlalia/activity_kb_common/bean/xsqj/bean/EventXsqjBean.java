/*
 * Carries two strings, tap and statue; the only constructor requires both, so no no-argument form
 * exists.
 */
package com.dorlalia.activity_kb_common.bean.xsqj.bean;

public class EventXsqjBean {
    /**
     * Argument order is tap then statue, and both are Strings, so swapped arguments still compile.
     */
    public EventXsqjBean(String tap,String statue){
        this.tap=tap;
        this.statue=statue;
    }
    private String tap;
    private String statue;

    public String getStatue() {
        return statue;
    }

    public String getTap() {
        return tap;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setTap(String tap) {
        this.tap = tap;
    }
}
