/*
 * Wraps one ArrayList of PtzxDate records as a single object, storing and returning the caller's
 * list reference without copying.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnPtzxDate {
    private ArrayList<PtzxDate> resultSet;

    /**
     * Leaves resultSet null, so callers of getResultSet must allow for null until setResultSet
     * runs.
     */
    public ReturnPtzxDate() {
    }

    public ReturnPtzxDate(ArrayList<PtzxDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<PtzxDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<PtzxDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnPtzxDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
