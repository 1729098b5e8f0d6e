package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

/**
 * DisplayBean 中的一对显示内容：标题 lable 与值 value。
 */
public class ListBean {

    private String lable;
    private String value;

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
