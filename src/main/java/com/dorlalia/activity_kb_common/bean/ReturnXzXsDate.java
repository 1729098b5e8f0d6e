/*
 * Wraps one ArrayList of XzXsDate records as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnXzXsDate {
    private ArrayList<XzXsDate> resultSet;

    public ReturnXzXsDate() {
    }

    public ReturnXzXsDate(ArrayList<XzXsDate> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Returns the stored list itself, or null when built with the no-argument constructor and
     * never set.
     */
    public ArrayList<XzXsDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<XzXsDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnXzXsDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
