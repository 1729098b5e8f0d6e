/*
 * Holds seven String values filled through setters after the implicit no-argument constructor.
 * Each stays null until set, and none is parsed or checked.
 */
package com.dorlalia.activity_kb_common.bean;

//学年学期信息的bean
public class WeekKebiaoBean {
    private String endDate;
    private String info;
    private String name;
    /**
     * startDate, endDate and weeks are kept as text. Nothing here parses them, checks that
     * startDate precedes endDate, or derives weeks from the two dates, so callers must keep them
     * consistent.
     */
    private String startDate;
    private String weeks;
    //学期
    private String xueqi;
    private String year;

    public String getEndDate() {
        return endDate;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getXueqi() {
        return xueqi;
    }

    public String getYear() {
        return year;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public void setXueqi(String xueqi) {
        this.xueqi = xueqi;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
