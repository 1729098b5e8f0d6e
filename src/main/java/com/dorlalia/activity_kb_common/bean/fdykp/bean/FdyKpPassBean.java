/*
 * Carries tag, statue and fhcj strings, built through one of two constructors.
 */
package com.dorlalia.activity_kb_common.bean.fdykp.bean;

public class FdyKpPassBean {
    private String tag;
    private String statue;
    private String fhcj;

    /**
     * Leaves fhcj null; the three-argument form or setFhcj fills it.
     */
    public FdyKpPassBean(String tag, String statue) {
        this.tag = tag;
        this.statue = statue;
    }

    public FdyKpPassBean(String tag, String statue, String fhcj) {
        this.tag = tag;
        this.statue = statue;
        this.fhcj = fhcj;
    }

    public String getFhcj() {
        return fhcj;
    }

    public String getStatue() {
        return statue;
    }

    public String getTag() {
        return tag;
    }

    public void setFhcj(String fhcj) {
        this.fhcj = fhcj;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
