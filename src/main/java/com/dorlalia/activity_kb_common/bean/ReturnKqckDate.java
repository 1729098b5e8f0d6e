/*
 * Wraps an ArrayList of KqckDate as resultSet. The one-argument constructor keeps the caller's
 * list by reference, the empty one leaves it null, and toString prints the list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnKqckDate {

    private ArrayList<KqckDate> resultSet;

    public ReturnKqckDate() {
    }

    public ReturnKqckDate(ArrayList<KqckDate> resultSet) {
        super();
        this.resultSet = resultSet;
    }

    public ArrayList<KqckDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<KqckDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnKqckDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
