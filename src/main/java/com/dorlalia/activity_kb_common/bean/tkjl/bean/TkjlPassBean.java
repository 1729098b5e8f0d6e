/*
 * Pairs a tag with a statue value; the only constructor takes both, so an instance can't be made
 * without supplying them, though either may be null.
 */
package com.dorlalia.activity_kb_common.bean.tkjl.bean;

public class TkjlPassBean {
    private String tag;
    private String statue;

    public TkjlPassBean(String tag, String statue){
        this.tag=tag;
        this.statue=statue;
    }

    public String getStatue() {
        return statue;
    }

    public String getTag() {
        return tag;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
