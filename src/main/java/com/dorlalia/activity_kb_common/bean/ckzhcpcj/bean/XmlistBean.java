package com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean;

/**
 * 综合测评成绩中的一个项目：类别 type、子项 subtype 与分值 value，各占表格一列。
 */
public class XmlistBean {
    private String type;
    private String subtype;
    private String value;

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getValue() {
        return value;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
