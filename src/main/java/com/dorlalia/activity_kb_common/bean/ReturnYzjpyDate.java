/*
 * Wraps one ArrayList of YzjpyDate records as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnYzjpyDate {
    private ArrayList<YzjpyDate> resultSet;

    public ReturnYzjpyDate() {
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getResultSet; the
     * no-argument constructor leaves it null.
     */
    public ReturnYzjpyDate(ArrayList<YzjpyDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<YzjpyDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<YzjpyDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnYzjpyDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
