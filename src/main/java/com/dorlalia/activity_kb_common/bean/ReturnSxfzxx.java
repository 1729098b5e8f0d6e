/*
 * Wraps one ArrayList of Sxfzxx records so they travel as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class ReturnSxfzxx {
    private ArrayList<Sxfzxx> resultSet;

    public ReturnSxfzxx() {
    }

    /**
     * Keeps the caller's list, not a copy, so the caller and this object share one list.
     */
    public ReturnSxfzxx(ArrayList<Sxfzxx> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<Sxfzxx> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<Sxfzxx> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnSxfzxx{" +
                "resultSet=" + resultSet +
                '}';
    }
}
