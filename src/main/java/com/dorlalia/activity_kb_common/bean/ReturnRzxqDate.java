/*
 * Wraps one ArrayList of RzxqDate records so they travel as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class ReturnRzxqDate {
    private ArrayList<RzxqDate> resultSet;

    public ReturnRzxqDate() {
    }

    public ReturnRzxqDate(ArrayList<RzxqDate> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's contents too.
     */
    public ArrayList<RzxqDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<RzxqDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnRzxqDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
