/*
 * Wraps one ArrayList of ZzjpyDate records as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnZzjpyDate {
    private ArrayList<ZzjpyDate> resultSet;
    public ReturnZzjpyDate() {
    }
    public ReturnZzjpyDate(ArrayList<ZzjpyDate> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this object's contents; null
     * if never set.
     */
    public ArrayList<ZzjpyDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<ZzjpyDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnZzjpyDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
