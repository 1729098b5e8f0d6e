/*
 * Wraps one ArrayList of ImageDate records as a single object, stored by reference.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class RuturnImageDate {
    private ArrayList<ImageDate> resultSet;

    public RuturnImageDate() {
    }

    /**
     * Keeps the caller's list, not a copy, so the caller and this object share it.
     */
    public RuturnImageDate(ArrayList<ImageDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<ImageDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<ImageDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "RuturnImageDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
