/*
 * Pairs a string tag with a PassXg value; setters can replace either one.
 */
package com.dorlalia.activity_kb_common.bean;

public class EventPass {
    private String tag;
    private PassXg mPassXg;

    public EventPass(String tag, PassXg mPassXg) {
        this.tag = tag;
        this.mPassXg = mPassXg;
    }

    /**
     * Leaves tag and mPassXg null; toString then prints tag='null' and mPassXg=null.
     */
    public EventPass() {
    }

    public PassXg getPassXg() {
        return mPassXg;
    }

    public String getTag() {
        return tag;
    }

    public void setPassXg(PassXg mPassXg) {
        this.mPassXg = mPassXg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "EventPass{" +
                "tag='" + tag + '\'' +
                ", mPassXg=" + mPassXg +
                '}';
    }
}
