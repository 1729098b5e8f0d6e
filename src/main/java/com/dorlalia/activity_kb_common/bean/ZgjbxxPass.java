/*
 * Pairs a status string with a tag string and offers both a no-argument constructor and one that
 * sets the two at once.
 */
package com.dorlalia.activity_kb_common.bean;

public class ZgjbxxPass {
    private String Statue;
    private String Tag;

    public ZgjbxxPass() {
    }

    /**
     * Takes the tag first and the status second, the reverse of the field declaration order.
     */
    public ZgjbxxPass(String tag, String statue) {
        Tag = tag;
        Statue = statue;
    }

    public String getStatue() {
        return Statue;
    }

    public String getTag() {
        return Tag;
    }

    public void setStatue(String statue) {
        Statue = statue;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
