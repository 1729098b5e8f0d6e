/*
 * Mutable record of one exam arrangement row held as eleven strings, including an isOver flag and
 * the separate parts day, hour and mimu. It is built either empty and filled through setters, or
 * all at once through the eleven-argument constructor. No toString is defined, so printing an
 * instance shows only the class name and hash from Object.
 */
package com.dorlalia.activity_kb_common.bean;

/**
 * Description: 考试安排的实体类
 */
public class KsapItem {
    private String kcmc;
    private String khfs;
    private String ksdd;
    private String kssj;
    private String lb;
    private String xf;
    private String zwh;
    /**
     * A String rather than a boolean, so any test on it is a string comparison, and null means the
     * flag was never set.
     */
    private String isOver;
    /**
     * day, hour and mimu are stored as separate strings; no arithmetic or range check is done on
     * them here.
     */
    private String day;
    private String hour;
    private String mimu;

    /**
     * Leaves all eleven fields null until setters fill them.
     */
    public KsapItem() {
    }

    /**
     * Eleven String parameters in a fixed order; a positional slip, such as swapping ksdd and
     * kssj, compiles and is stored without any error.
     */
    public KsapItem(String kcmc, String khfs, String ksdd, String kssj, String lb, String xf, String zwh, String isOver, String day, String hour, String mimu) {
        this.kcmc = kcmc;
        this.khfs = khfs;
        this.ksdd = ksdd;
        this.kssj = kssj;
        this.lb = lb;
        this.xf = xf;
        this.zwh = zwh;
        this.isOver = isOver;
        this.day = day;
        this.hour = hour;
        this.mimu = mimu;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }

    public String getIsOver() {
        return isOver;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getKsdd() {
        return ksdd;
    }

    public String getKssj() {
        return kssj;
    }

    public String getLb() {
        return lb;
    }

    public String getMimu() {
        return mimu;
    }

    public String getXf() {
        return xf;
    }

    public String getZwh() {
        return zwh;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setMimu(String mimu) {
        this.mimu = mimu;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }
}
