package com.dorlalia.activity_kb_common.bean.dyn.bean;

/**
 * The dataset of a calendar task-days request, serialised to JSON: year and the zero-padded month
 * ("05").
 */
public class YearMouthBean {
    private String year;
    private String month;

    public YearMouthBean(String year, String month) {
        this.year = year;
        this.month = month;
    }
}
