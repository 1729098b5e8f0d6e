/*
 * Wraps an ArrayList of Gzap as resultSet, null after the empty constructor. toString prints the
 * list, whose elements use Gzap's own toString.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//返回工作安排
public class ReturnGzap {
    private ArrayList<Gzap> resultSet;

    public ReturnGzap() {
    }

    public ReturnGzap(ArrayList<Gzap> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<Gzap> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<Gzap> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnGzap{" +
                "resultSet=" + resultSet +
                '}';
    }
}
