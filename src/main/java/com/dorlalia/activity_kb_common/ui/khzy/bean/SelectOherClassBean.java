/*
 * Holds eight String values for one row, all set together by the only constructor and changed one
 * at a time by the setters. No value is parsed or checked, so numeric-looking text stays a String
 * and any arithmetic or ordering needs parsing first.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class SelectOherClassBean {
    String number_week;
    String week_day;
    String date;
    String jieci;
    String work_numbers;
    String person_numbers;
    String person_numbers_wei;
    String flag;

    /**
     * All eight parameters are String, so a misordered call still compiles. With no no-argument
     * constructor, every instance must pass all eight, though null is accepted for any of them.
     */
    public SelectOherClassBean(String number_week, String week_day, String date, String jieci, String work_numbers,
                               String person_numbers, String person_numbers_wei, String flag) {
        this.number_week = number_week;
        this.week_day = week_day;
        this.date = date;
        this.jieci = jieci;
        this.work_numbers = work_numbers;
        this.person_numbers = person_numbers;
        this.person_numbers_wei = person_numbers_wei;
        this.flag = flag;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * flag is a String here, unlike the int flag of PicCheckBean, so compare it with equals rather
     * than ==, which compares references.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getJieci() {
        return jieci;
    }

    public void setJieci(String jieci) {
        this.jieci = jieci;
    }

    public String getNumber_week() {
        return number_week;
    }

    public void setNumber_week(String number_week) {
        this.number_week = number_week;
    }

    public String getPerson_numbers() {
        return person_numbers;
    }

    public void setPerson_numbers(String person_numbers) {
        this.person_numbers = person_numbers;
    }

    public String getPerson_numbers_wei() {
        return person_numbers_wei;
    }

    public void setPerson_numbers_wei(String person_numbers_wei) {
        this.person_numbers_wei = person_numbers_wei;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getWork_numbers() {
        return work_numbers;
    }

    public void setWork_numbers(String work_numbers) {
        this.work_numbers = work_numbers;
    }
}
