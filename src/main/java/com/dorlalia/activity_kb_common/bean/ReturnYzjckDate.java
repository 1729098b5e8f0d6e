/*
 * Wraps one ArrayList of YzjckDate records as a single object, stored by reference without
 * copying.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnYzjckDate {
    private ArrayList<YzjckDate> resultSet;

    public ReturnYzjckDate() {
    }

    public ReturnYzjckDate(ArrayList<YzjckDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<YzjckDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<YzjckDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        // Shows null as resultSet=null and an empty list as resultSet=[].
        return "ReturnYzjckDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
