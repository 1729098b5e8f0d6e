/*
 * Wraps one ArrayList of JsonSthd records as a single object, stored by reference.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnSthdJson {
    private ArrayList<JsonSthd> resultSet;

    /**
     * Leaves resultSet null, so getResultSet returns null until a list is supplied.
     */
    public ReturnSthdJson() {
    }

    public ReturnSthdJson(ArrayList<JsonSthd> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<JsonSthd> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<JsonSthd> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnSthdJson{" +
                "resultSet=" + resultSet +
                '}';
    }
}
