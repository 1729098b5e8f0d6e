/*
 * Holds one label/value string pair; the only constructor takes both.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class KpListBean {
    /**
     * Spelled lable here, but the accessors are getLabel and setLabel.
     */
    private String lable;
    private String value;

    public KpListBean(String lable, String value) {
        this.lable = lable;
        this.value = value;
    }

    public String getLabel() {
        return lable;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String lable) {
        this.lable = lable;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
