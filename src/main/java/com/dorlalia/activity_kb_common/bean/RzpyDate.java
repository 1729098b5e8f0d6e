/*
 * Plain holder of ten string fields, filled either all at once by the ten-argument constructor or
 * one by one through setters; nothing is checked or derived, and toString prints every field.
 */
package com.dorlalia.activity_kb_common.bean;

public class RzpyDate {
    private String id;
    private String pjzt;
    private String xsxh;
    private String xm;
    private String xn;
    /**
     * The underscore carries into the accessor names getLog_date and setLog_date, so
     * JavaBeans-style accessors expose the property as log_date.
     */
    private String log_date;
    private String title;
    private String fjmc;
    /**
     * Like log_date, keeps its underscore in getPjnr_xn and setPjnr_xn.
     */
    private String pjnr_xn;
    private String logMonth;

    /**
     * Leaves all ten fields null.
     */
    public RzpyDate() {
    }

    /**
     * Parameters follow the field order exactly, from id through logMonth, so a call passes ten
     * strings in that sequence and any swap goes unnoticed since all share the type String.
     */
    public RzpyDate(String id, String pjzt, String xsxh, String xm, String xn, String log_date,
                    String title, String fjmc, String pjnr_xn, String logMonth) {
        this.id = id;
        this.pjzt = pjzt;
        this.xsxh = xsxh;
        this.xm = xm;
        this.xn = xn;
        this.log_date = log_date;
        this.title = title;
        this.fjmc = fjmc;
        this.pjnr_xn = pjnr_xn;
        this.logMonth = logMonth;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getId() {
        return id;
    }

    public String getLogMonth() {
        return logMonth;
    }

    public String getLog_date() {
        return log_date;
    }

    public String getPjnr_xn() {
        return pjnr_xn;
    }

    public String getPjzt() {
        return pjzt;
    }

    public String getTitle() {
        return title;
    }

    public String getXm() {
        return xm;
    }

    public String getXn() {
        return xn;
    }

    public String getXsxh() {
        return xsxh;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogMonth(String logMonth) {
        this.logMonth = logMonth;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public void setPjnr_xn(String pjnr_xn) {
        this.pjnr_xn = pjnr_xn;
    }

    public void setPjzt(String pjzt) {
        this.pjzt = pjzt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null field prints as 'null', e.g. id='null', and
        // looks the same as the string "null".
        return "RzpyDate{" +
                "id='" + id + '\'' +
                ", pjzt='" + pjzt + '\'' +
                ", xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", xn='" + xn + '\'' +
                ", log_date='" + log_date + '\'' +
                ", title='" + title + '\'' +
                ", fjmc='" + fjmc + '\'' +
                ", pjnr_xn='" + pjnr_xn + '\'' +
                ", logMonth='" + logMonth + '\'' +
                '}';
    }
}
