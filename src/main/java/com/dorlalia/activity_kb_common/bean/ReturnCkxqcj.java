/*
 * Wraps an ArrayList of Ckxqcj as resultSet. The constructor stores the caller's list by
 * reference, the empty constructor leaves it null, and toString prints the list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//返回查看详情中的成绩
public class ReturnCkxqcj {
    private ArrayList<Ckxqcj> resultSet;

    public ReturnCkxqcj() {

    }

    public ReturnCkxqcj(ArrayList<Ckxqcj> resultSet) {
        super();
        this.resultSet = resultSet;
    }

    public ArrayList<Ckxqcj> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<Ckxqcj> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnCkxqcj{resultSet=" + resultSet + "}";
    }


}
