/*
 * Describes one field through string attributes plus a list of MyDate entries. These are set
 * either all at once by the ten-argument constructor or one by one through setters, with no
 * checks. BenmImages stands apart: it is not a constructor argument, starts as the empty string
 * rather than null, and is left out of toString.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class Field {
    private String fielddm;
    private String fieldmc;
    private String fieldvalue;
    private String fieldctltype;
    private String fieldvaltype;
    private String fieldchecklen;
    private String fieldchecknull;
    private String fieldcheck;
    private String fielddm_sj;
    /**
     * The list reference is kept as given, so the caller and this object share one list.
     */
    private ArrayList<MyDate> fieldselects;

    /**
     * Starts as the empty string, so getBenmImages returns null only after setBenmImages is given
     * null.
     */
    private String BenmImages = "";

    public Field(String fielddm, String fieldmc, String fieldvalue, String fieldctltype, String fieldvaltype, String fieldchecklen, String fieldchecknull, String fieldcheck, String fielddm_sj, ArrayList<MyDate> fieldselects) {
        this.fielddm = fielddm;
        this.fieldmc = fieldmc;
        this.fieldvalue = fieldvalue;
        this.fieldctltype = fieldctltype;
        this.fieldvaltype = fieldvaltype;
        this.fieldchecklen = fieldchecklen;
        this.fieldchecknull = fieldchecknull;
        this.fieldcheck = fieldcheck;
        this.fielddm_sj = fielddm_sj;
        this.fieldselects = fieldselects;
    }

    /**
     * Every field except BenmImages stays null until its setter is called.
     */
    public Field() {
    }

    public String getBenmImages() {
        return BenmImages;
    }

    public String getFieldcheck() {
        return fieldcheck;
    }

    public String getFieldchecklen() {
        return fieldchecklen;
    }

    public String getFieldchecknull() {
        return fieldchecknull;
    }

    public String getFieldctltype() {
        return fieldctltype;
    }

    public String getFielddm() {
        return fielddm;
    }

    public String getFielddm_sj() {
        return fielddm_sj;
    }

    public String getFieldmc() {
        return fieldmc;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing entries through it changes
     * this Field.
     */
    public ArrayList<MyDate> getFieldselects() {
        return fieldselects;
    }

    public String getFieldvaltype() {
        return fieldvaltype;
    }

    public String getFieldvalue() {
        return fieldvalue;
    }

    public void setBenmImages(String benmImages) {
        BenmImages = benmImages;
    }

    public void setFieldcheck(String fieldcheck) {
        this.fieldcheck = fieldcheck;
    }

    public void setFieldchecklen(String fieldchecklen) {
        this.fieldchecklen = fieldchecklen;
    }

    public void setFieldchecknull(String fieldchecknull) {
        this.fieldchecknull = fieldchecknull;
    }

    public void setFieldctltype(String fieldctltype) {
        this.fieldctltype = fieldctltype;
    }

    public void setFielddm(String fielddm) {
        this.fielddm = fielddm;
    }

    public void setFielddm_sj(String fielddm_sj) {
        this.fielddm_sj = fielddm_sj;
    }

    public void setFieldmc(String fieldmc) {
        this.fieldmc = fieldmc;
    }

    public void setFieldselects(ArrayList<MyDate> fieldselects) {
        this.fieldselects = fieldselects;
    }

    public void setFieldvaltype(String fieldvaltype) {
        this.fieldvaltype = fieldvaltype;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }

    /**
     * Prints every field but BenmImages; fieldselects goes through ArrayList's toString, which
     * renders each element with its own toString.
     */
    @Override
    public String toString() {
        return "Field{" +
                "fielddm='" + fielddm + '\'' +
                ", fieldmc='" + fieldmc + '\'' +
                ", fieldvalue='" + fieldvalue + '\'' +
                ", fieldctltype='" + fieldctltype + '\'' +
                ", fieldvaltype='" + fieldvaltype + '\'' +
                ", fieldchecklen='" + fieldchecklen + '\'' +
                ", fieldchecknull='" + fieldchecknull + '\'' +
                ", fieldcheck='" + fieldcheck + '\'' +
                ", fielddm_sj='" + fielddm_sj + '\'' +
                ", fieldselects=" + fieldselects +
                '}';
    }
}
