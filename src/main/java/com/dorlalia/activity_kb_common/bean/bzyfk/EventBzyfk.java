/*
 * Pairs two strings, tap and statue, which the only constructor sets together; both can be changed
 * afterwards through the setters.
 */
package com.dorlalia.activity_kb_common.bean.bzyfk;

public class EventBzyfk {
    private String tap;
    private String statue;

    public EventBzyfk(String tap, String statue) {
        this.tap = tap;
        this.statue = statue;
    }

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
