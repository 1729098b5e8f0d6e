package com.dorlalia.activity_kb_common.bean.wjdc.bean;

/**
 * 问卷答卷列表中的一名学生：学号、姓名、性别、答题内容及状态 state（"" 未提交，"1" 待批阅，"2" 已批阅）。
 */
public class DjBean {
    private String xh;
    private String xm;
    private String xb;
    private String content;
    private String state;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
