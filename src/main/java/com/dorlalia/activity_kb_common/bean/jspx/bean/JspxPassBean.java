/*
 * Pairs two Strings, tag and statue, both set at construction.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

public class JspxPassBean {
    private String statue;
    private String tag;

    /**
     * Takes tag first and statue second, the reverse of the field order; swapped arguments still
     * compile and silently land in the wrong fields.
     */
    public JspxPassBean(String tag, String statue) {
        this.statue = statue;
        this.tag = tag;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
