/*
 * Holds one record as mutable fields, each with a plain getter and setter, and does nothing beyond
 * storing and returning them. Fields come as code/name pairs (ejzbdm/ejzbmc, yjzbdm/yjzbmc,
 * xxdm/xxmc) plus nine numbered grade slots, each with a matching _mc string. Nothing is validated
 * or derived, so a caller reads back exactly what was last set. Fields never set read as null, or
 * as 0 for the int slots.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

/**
 * 未评教页数mode
 *
 */

public class JspxWpjYsBean {

    private String ejzbdm;
    private String ejzbmc;
    /**
     * grade1 through grade5 are int, so an unset slot reads as 0 and cannot be told apart from a
     * real 0; grade6 through grade9 are String and read as null instead.
     */
    private int grade1;
    /**
     * Each gradeN_mc is tied to gradeN only by name; setting one never touches the other, so
     * callers must keep each pair consistent themselves.
     */
    private String grade1_mc;
    private int grade2;
    private String grade2_mc;
    private int grade3;
    private String grade3_mc;
    private int grade4;
    private String grade4_mc;
    private int grade5;
    private String grade5_mc;
    /**
     * From grade6 on the slot type switches to String, so code that walks all nine slots must
     * handle both types (getGrade5 returns int, getGrade6 returns String).
     */
    private String grade6;
    private String grade6_mc;
    private String grade7;
    private String grade7_mc;
    private String grade8;
    private String grade8_mc;
    private String grade9;
    private String grade9_mc;
    /**
     * pjbz and pjfs_flag are free-form Strings; no allowed set of values is checked here.
     */
    private String pjbz;
    private String pjfs_flag;
    /**
     * xn, xq, xxdm and xxmc are stored verbatim, with no trimming or format check.
     */
    private String xn;
    private String xq;
    private String xxdm;
    private String xxmc;
    private String yjzbdm;
    private String yjzbmc;

    public String getEjzbdm() {
        return ejzbdm;
    }

    public String getEjzbmc() {
        return ejzbmc;
    }

    /**
     * Returns 0 when setGrade1 was never called, since int fields default to zero.
     */
    public int getGrade1() {
        return grade1;
    }

    public String getGrade1_mc() {
        return grade1_mc;
    }

    public int getGrade2() {
        return grade2;
    }

    public String getGrade2_mc() {
        return grade2_mc;
    }

    public int getGrade3() {
        return grade3;
    }

    public String getGrade3_mc() {
        return grade3_mc;
    }

    public int getGrade4() {
        return grade4;
    }

    public String getGrade4_mc() {
        return grade4_mc;
    }

    public int getGrade5() {
        return grade5;
    }

    public String getGrade5_mc() {
        return grade5_mc;
    }

    /**
     * Returns null when unset, unlike getGrade1 to getGrade5, which return 0.
     */
    public String getGrade6() {
        return grade6;
    }

    public String getGrade6_mc() {
        return grade6_mc;
    }

    public String getGrade7() {
        return grade7;
    }

    public String getGrade7_mc() {
        return grade7_mc;
    }

    public String getGrade8() {
        return grade8;
    }

    public String getGrade8_mc() {
        return grade8_mc;
    }

    public String getGrade9() {
        return grade9;
    }

    public String getGrade9_mc() {
        return grade9_mc;
    }

    public String getPjbz() {
        return pjbz;
    }

    public String getPjfs_flag() {
        return pjfs_flag;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public String getYjzbdm() {
        return yjzbdm;
    }

    public String getYjzbmc() {
        return yjzbmc;
    }

    public void setEjzbdm(String ejzbdm) {
        this.ejzbdm = ejzbdm;
    }

    public void setEjzbmc(String ejzbmc) {
        this.ejzbmc = ejzbmc;
    }

    /**
     * Any int is accepted, including negatives; no range is enforced.
     */
    public void setGrade1(int grade1) {
        this.grade1 = grade1;
    }

    public void setGrade1_mc(String grade1_mc) {
        this.grade1_mc = grade1_mc;
    }

    public void setGrade2(int grade2) {
        this.grade2 = grade2;
    }

    public void setGrade2_mc(String grade2_mc) {
        this.grade2_mc = grade2_mc;
    }

    public void setGrade3(int grade3) {
        this.grade3 = grade3;
    }

    public void setGrade3_mc(String grade3_mc) {
        this.grade3_mc = grade3_mc;
    }

    public void setGrade4(int grade4) {
        this.grade4 = grade4;
    }

    public void setGrade4_mc(String grade4_mc) {
        this.grade4_mc = grade4_mc;
    }

    public void setGrade5(int grade5) {
        this.grade5 = grade5;
    }

    public void setGrade5_mc(String grade5_mc) {
        this.grade5_mc = grade5_mc;
    }

    /**
     * Takes a String, while the first five slots take int, so callers holding a number must
     * convert it before calling this.
     */
    public void setGrade6(String grade6) {
        this.grade6 = grade6;
    }

    public void setGrade6_mc(String grade6_mc) {
        this.grade6_mc = grade6_mc;
    }

    public void setGrade7(String grade7) {
        this.grade7 = grade7;
    }

    public void setGrade7_mc(String grade7_mc) {
        this.grade7_mc = grade7_mc;
    }

    public void setGrade8(String grade8) {
        this.grade8 = grade8;
    }

    public void setGrade8_mc(String grade8_mc) {
        this.grade8_mc = grade8_mc;
    }

    public void setGrade9(String grade9) {
        this.grade9 = grade9;
    }

    public void setGrade9_mc(String grade9_mc) {
        this.grade9_mc = grade9_mc;
    }

    public void setPjbz(String pjbz) {
        this.pjbz = pjbz;
    }

    public void setPjfs_flag(String pjfs_flag) {
        this.pjfs_flag = pjfs_flag;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    public void setYjzbdm(String yjzbdm) {
        this.yjzbdm = yjzbdm;
    }

    public void setYjzbmc(String yjzbmc) {
        this.yjzbmc = yjzbmc;
    }
}
