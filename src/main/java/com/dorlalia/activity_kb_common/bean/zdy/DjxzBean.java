/*
 * Holds one node of a nested list: the strings cj, dm, mc and nj, three flag strings, and child
 * DjxzBean objects in dates.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import java.util.List;

public class DjxzBean  {

    private String cj;
    private String dm;
    private String mc;
    private String nj;
    /**
     * iszk and isxz start as "0" and sfyz as ""; cj, dm, mc and nj stay null until their setters
     * run, as there is no constructor.
     */
    private String iszk="0";
    private String isxz="0";
    private String sfyz="";

    public String getCj() {
        return cj;
    }

    /**
     * Same type as the enclosing class, so entries can nest to any depth; null until setDates is
     * called.
     */
    private List<DjxzBean> dates;

    public List<DjxzBean> getDates() {
        return dates;
    }

    public void setDates(List<DjxzBean> dates) {
        this.dates = dates;
    }

    public String getDm() {
        return dm;
    }

    public String getIsxz() {
        return isxz;
    }

    public String getIszk() {
        return iszk;
    }

    public String getMc() {
        return mc;
    }

    public String getNj() {
        return nj;
    }

    public String getSfyz() {
        return sfyz;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setIsxz(String isxz) {
        this.isxz = isxz;
    }

    public void setIszk(String iszk) {
        this.iszk = iszk;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setSfyz(String sfyz) {
        this.sfyz = sfyz;
    }
}
