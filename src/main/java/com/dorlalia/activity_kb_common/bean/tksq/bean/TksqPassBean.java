/*
 * Pairs a tag with a statue value; the single constructor needs both arguments, and the setters
 * can replace either one afterwards, including with null.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

public class TksqPassBean {
    private String tag;
    private String statue;

    public TksqPassBean(String tag, String statue){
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
