/*
 * Wraps one ArrayList of Sxjh records as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class ReturnSxjh {
    private ArrayList<Sxjh> resultSet;

    public ReturnSxjh() {
    }

    public ReturnSxjh(ArrayList<Sxjh> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<Sxjh> getResultSet() {
        return resultSet;
    }

    /**
     * Replaces the whole list reference with no null check, so passing null makes getResultSet
     * return null.
     */
    public void setResultSet(ArrayList<Sxjh> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnSxjh{" +
                "resultSet=" + resultSet +
                '}';
    }
}
