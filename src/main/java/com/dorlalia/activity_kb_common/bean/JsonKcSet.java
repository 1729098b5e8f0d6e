/*
 * Groups a kcdm and kcmc pair with a list of Jcbean entries; the list is stored and returned as
 * the same reference.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class JsonKcSet {
    public JsonKcSet() {
    }

    public JsonKcSet(String kcdm, String kcmc, ArrayList<Jcbean> jcSet) {
        this.kcdm = kcdm;
        this.kcmc = kcmc;
        this.jcSet = jcSet;
    }

    public ArrayList<Jcbean> getJcSet() {
        return jcSet;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setJcSet(ArrayList<Jcbean> jcSet) {
        this.jcSet = jcSet;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    private String kcdm;
    private String kcmc;
    private ArrayList<Jcbean> jcSet;

    /**
     * Prints jcSet through ArrayList's own toString, which calls each Jcbean's toString, so the
     * output grows with the list; a null list prints as null.
     */
    @Override
    public String toString() {
        return "JsonKcSet{" +
                "kcdm='" + kcdm + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", jcSet=" + jcSet +
                '}';
    }
}
