/*
 * Wraps one ArrayList of YzjxqDate records so they travel as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class ReturnYzjxqDate {
    private ArrayList<YzjxqDate> resultSet;

    /**
     * Leaves resultSet null, so getResultSet returns null until setResultSet is called.
     */
    public ReturnYzjxqDate() {
    }

    public ReturnYzjxqDate(ArrayList<YzjxqDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<YzjxqDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<YzjxqDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnYzjxqDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
