/*
 * Wraps one ArrayList of Qyjsqk records as a single object, keeping the caller's list reference
 * rather than a copy.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnQyjsqk {
    private ArrayList<Qyjsqk> resultSet;

    public ReturnQyjsqk() {
    }

    public ReturnQyjsqk(ArrayList<Qyjsqk> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<Qyjsqk> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<Qyjsqk> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        // A null list prints as resultSet=null; otherwise each element appears through its own
        // toString.
        return "ReturnQyjsqk{" +
                "resultSet=" + resultSet +
                '}';
    }
}
