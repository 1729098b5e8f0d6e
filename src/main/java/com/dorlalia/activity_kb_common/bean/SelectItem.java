package com.dorlalia.activity_kb_common.bean;

/**
 * 下拉/弹出选择的一项：代码 id、显示文字 value、附加说明 info（如校区），学年学期项还带是否当前学期 dqxq（"1"）
 * 和最大周次 maxzc。Sorted ascending by id (the term lists sort it: the last entry is the newest term).
 */
public class SelectItem implements Comparable<SelectItem> {
    private String id;
    private String value;
    private String info;
    private String dqxq;
    private int maxzc;

    public SelectItem() {
    }

    public SelectItem(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public SelectItem(String id, String value, String info) {
        this.id = id;
        this.value = value;
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getInfo() {
        return info;
    }

    public String getDqxq() {
        return dqxq;
    }

    public void setDqxq(String dqxq) {
        this.dqxq = dqxq;
    }

    public int getMaxzc() {
        return maxzc;
    }

    public void setMaxzc(int maxzc) {
        this.maxzc = maxzc;
    }

    @Override
    public int compareTo(SelectItem other) {
        String a = id == null ? "" : id;
        String b = other.id == null ? "" : other.id;
        return a.compareTo(b);
    }
}
