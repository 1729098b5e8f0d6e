package com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean;

/**
 * One label/value line of an evaluation answer (its extend or list part).
 */
public class ExtendBean {
    private String lable;
    private String value;

    public String getLable() {
        return lable;
    }

    public String getValue() {
        return value;
    }
}
