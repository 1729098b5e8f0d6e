package com.dorlalia.activity_kb_common.bean;

/**
 * Wraps one bynj string, set by the constructor and changed through the setter.
 */
public class BynjBean {

    private String bynj;//毕业年级

    public BynjBean(String bynj) {
        this.bynj = bynj;
    }

    public String getBynj() {
        return bynj;
    }

    public void setBynj(String bynj) {
        this.bynj = bynj;
    }
}
