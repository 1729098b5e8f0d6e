/*
 * Carries two lists, Jzbm entries as resultSet and Gwmcbean entries as gwmcset, and prints both in
 * toString.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnJzbm {
    private ArrayList<Jzbm> resultSet;
    private ArrayList<Gwmcbean> gwmcset;

    public ReturnJzbm() {
    }

    /**
     * Sets only resultSet. gwmcset stays null until setGwmcset runs, so readers must check it for
     * null.
     */
    public ReturnJzbm(ArrayList<Jzbm> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<Gwmcbean> getGwmcset() {
        return gwmcset;
    }

    public ArrayList<Jzbm> getResultSet() {
        return resultSet;
    }

    public void setGwmcset(ArrayList<Gwmcbean> gwmcset) {
        this.gwmcset = gwmcset;
    }

    public void setResultSet(ArrayList<Jzbm> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnJzbm{" +
                "resultSet=" + resultSet +
                ", gwmcset=" + gwmcset +
                '}';
    }
}
