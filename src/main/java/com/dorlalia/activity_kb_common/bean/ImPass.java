/*
 * Holds a tag string and a status string, both set at construction and replaceable through
 * setters; there is no no-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean;

public class ImPass {

    private String Tag;
    private String statue;

    public ImPass(String tag, String statue) {
        this.Tag = tag;
        this.statue = statue;
    }


    public String getStatue() {
        return statue;
    }

    public String getTag() {
        return Tag;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setTag(String tag) {
        Tag = tag;
    }
}
