/*
 * Carries one set of term-level strings together with a list of JsonKcSet entries, filled either
 * by the six-argument constructor or field by field through setters; djflag is reachable only
 * through its own setter and getter.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnXyjclbJson {

    /**
     * djflag : 0
     * xnxqdm : 2019-20201
     * xnxqmc : 2019至2020学年第1学期
     * kssj : 2020-01-06
     * jssj : 2020-08-06
     * kcSet : [{"kcmc":"...","jsxm":"...","jsgh":"...","djflag":"0"}]
     */

    private String xnxqdm;
    private String xnxqmc;
    private String kssj;
    private String jssj;
    /**
     * Not in the sample above, but set by the full constructor and printed by toString.
     */
    private String xh;
    private ArrayList<JsonKcSet> kcSet;
    /**
     * Never set by either constructor, so it stays null until setDjflag is called.
     */
    private String djflag;

    public ReturnXyjclbJson() {
    }

    /**
     * Takes jssj third and kssj fourth, the reverse of the field order, so swapping them at a call
     * site silently exchanges the two values.
     */
    public ReturnXyjclbJson(String xnxqdm, String xnxqmc, String jssj, String kssj, String xh, ArrayList<JsonKcSet> kcSet) {
        this.xnxqdm = xnxqdm;
        this.xnxqmc = xnxqmc;
        this.jssj = jssj;
        this.kssj = kssj;
        this.xh = xh;
        this.kcSet = kcSet;
    }

    public String getDjflag() {

        return djflag;
    }

    public String getJssj() {
        return jssj;
    }

    public ArrayList<JsonKcSet> getKcSet() {
        return kcSet;
    }

    public String getKssj() {
        return kssj;
    }

    public String getXh() {
        return xh;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setDjflag(String djflag) {
        this.djflag = djflag;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKcSet(ArrayList<JsonKcSet> kcSet) {
        this.kcSet = kcSet;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    @Override
    public String toString() {
        // Omits djflag, so two objects that differ only in djflag print identically.
        return "ReturnXyjclbJson{" +
                "xnxqdm='" + xnxqdm + '\'' +
                ", xnxqmc='" + xnxqmc + '\'' +
                ", kssj='" + kssj + '\'' +
                ", jssj='" + jssj + '\'' +
                ", xh='" + xh + '\'' +
                ", kcSet=" + kcSet +
                '}';
    }
}
