/*
 * Wraps an ArrayList of SxDetail as resultSet, stored by reference when passed to the constructor
 * or setter. It is null after the empty constructor, and toString prints it.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnDetail {
    private ArrayList<SxDetail> resultSet;

    public ReturnDetail() {

    }

    public ReturnDetail(ArrayList<SxDetail> resultSet) {
        super();
        this.resultSet = resultSet;
    }

    public ArrayList<SxDetail> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<SxDetail> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnDetail{resultSet=" + resultSet + "}";
    }

}
