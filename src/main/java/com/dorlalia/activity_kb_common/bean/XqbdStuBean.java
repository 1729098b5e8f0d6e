/*
 * Holds one student row and orders rows by sortStr, which the constructor builds from xqbdzt and
 * xh. isSelected is a String that no constructor sets, so it starts as null.
 */
package com.dorlalia.activity_kb_common.bean;

public class XqbdStuBean implements Comparable<XqbdStuBean> {
    private String bbdyy;
    private String bjdm;
    private String bjmc;
    private String isSelected;
    //排序所用字段
    private String sortStr;
    private String xh;
    private String xm;
    private String xqbdzt;

    /**
     * The head digit maps xqbdzt "1" to "2", "2" to "1" and any other value to "0", and xh is
     * appended after it. For example, xqbdzt "1" with xh "2019001" gives "22019001". A null xqbdzt
     * throws NullPointerException at the first equals call.
     */
    public XqbdStuBean(String bjdm, String bjmc, String xh, String xm, String xqbdzt, String bbdyy) {
        super();
        this.bjdm = bjdm;
        this.bjmc = bjmc;
        this.xh = xh;
        this.xm = xm;
        this.xqbdzt = xqbdzt;
        this.bbdyy = bbdyy;
        String head;
        if (xqbdzt.equals("1")) {
            head = "2";
        } else if (xqbdzt.equals("2")) {
            head = "1";
        } else {
            head = "0";
        }
        this.sortStr = head + xh;
    }

    /**
     * This is a plain String comparison, so an ascending sort puts rows with any other xqbdzt
     * first, then those with "2", then those with "1". Within one group xh is compared as text, so
     * "10" sorts before "9".
     */
    @Override
    public int compareTo(XqbdStuBean another) {
        return this.sortStr.compareTo(another.getSortStr());
    }

    public String getBbdyy() {
        return bbdyy;
    }

    public String getBjdm() {
        return bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getSortStr() {
        return sortStr;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXqbdzt() {
        return xqbdzt;
    }

    public void setBbdyy(String bbdyy) {
        this.bbdyy = bbdyy;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * This replaces the computed key outright. Neither setXqbdzt nor setXh rebuilds sortStr, so
     * after those calls the order still follows the values given to the constructor.
     */
    public void setSortStr(String sortStr) {
        this.sortStr = sortStr;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXqbdzt(String xqbdzt) {
        this.xqbdzt = xqbdzt;
    }

}
