/*
 * Wraps one ArrayList of RzpyDate records as a single object; the no-argument constructor leaves
 * the list null.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnRzpyDate {
    private ArrayList<RzpyDate> resultSet;

    public ReturnRzpyDate() {
    }

    public ReturnRzpyDate(ArrayList<RzpyDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<RzpyDate> getResultSet() {
        return resultSet;
    }

    /**
     * Stores the given reference, so later edits to that list show through getResultSet.
     */
    public void setResultSet(ArrayList<RzpyDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnRzpyDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
