/*
 * Pairs five String header fields with a list of four-field String records. The outer fields and
 * the list are independent, and nothing ties a record back to the header values. Getters hand out
 * the stored references, and setters replace them without copying or checks.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;
import java.util.List;

public class CjbxxxBean {


    private String bjmc;
    private String nj;
    private String xm;
    private String yxbmc;
    private String zymc;
    /**
     * Begins as an empty ArrayList for each instance, so getList returns a list that can be added
     * to right away. setList can still replace it with null.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getBjmc() {
        return bjmc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNj() {
        return nj;
    }

    public String getXm() {
        return xm;
    }

    public String getYxbmc() {
        return yxbmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYxbmc(String yxbmc) {
        this.yxbmc = yxbmc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    /**
     * Fields are declared after their accessors, and that order has no effect in Java. Each field
     * is null until it is set.
     */
    public static class ListBean {
        public String getBxlbmc() {
            return bxlbmc;
        }

        public String getBxsx() {
            return bxsx;
        }

        public String getTbje() {
            return tbje;
        }

        public String getXn() {
            return xn;
        }

        public void setBxlbmc(String bxlbmc) {
            this.bxlbmc = bxlbmc;
        }

        public void setBxsx(String bxsx) {
            this.bxsx = bxsx;
        }

        public void setTbje(String tbje) {
            this.tbje = tbje;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }

        private String bxlbmc;
        private String bxsx;
        private String tbje;
        private String xn;
    }
}
