package com.dorlalia.activity_kb_common.bean;

/**
 * Holds one start/end pair, rbzkssj and rbzjssj, as text in the sample's year-month-day
 * hour:minute:second form. Nothing parses them or checks that the start comes before the end.
 */
public class RbzsjBean {

    /**
     * rbzjssj : 2015-11-22 23:59:59
     * rbzkssj : 2015-11-02 00:00:00
     */

    private String rbzjssj;
    private String rbzkssj;

    public String getRbzjssj() {
        return rbzjssj;
    }

    public String getRbzkssj() {
        return rbzkssj;
    }

    public void setRbzjssj(String rbzjssj) {
        this.rbzjssj = rbzjssj;
    }

    public void setRbzkssj(String rbzkssj) {
        this.rbzkssj = rbzkssj;
    }
}
