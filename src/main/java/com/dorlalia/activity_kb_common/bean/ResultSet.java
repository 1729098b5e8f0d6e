/*
 * Pairs a day String with a Detail object and tracks a selection marker that starts as "0". Both
 * constructors leave select at that default, and only setSelect changes it.
 */
package com.dorlalia.activity_kb_common.bean;

//待办事宜查询结果实体类
public class ResultSet {
    private String day;
    private Detail mDetail;
    private String select="0";// 0 表示不是选中的 1表示是选中的

    public ResultSet() {
        super();
    }

    public ResultSet(String day, Detail mDetail) {
        super();
        this.day = day;
        this.mDetail = mDetail;
    }

    public String getDay() {
        return day;
    }

    public Detail getDetail() {
        return mDetail;
    }

    public String getSelect() {
        return select;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDetail(Detail _detail) {
        this.mDetail = _detail;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Omits select, so two entries that differ only in selection print the same.
        return "resultSet [day=" + day + ", mDetail=" + mDetail + "]";
    }

}
