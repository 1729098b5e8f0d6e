/*
 * Wraps one ArrayList of ZzjckDate records as a single object, stored by reference.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnZzjckDate {
    private ArrayList<ZzjckDate> resultSet;

    public ReturnZzjckDate() {
    }

    public ReturnZzjckDate(ArrayList<ZzjckDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<ZzjckDate> getResultSet() {
        return resultSet;
    }

    /**
     * Replaces the list reference as given, null included, with no copy.
     */
    public void setResultSet(ArrayList<ZzjckDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnZzjckDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
