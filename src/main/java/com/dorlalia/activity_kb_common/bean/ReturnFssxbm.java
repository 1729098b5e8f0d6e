/*
 * Wraps an ArrayList of Fssxbm as resultSet. The list passed in is kept by reference, so later
 * changes by the caller show through getResultSet; otherwise it starts null.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//返回发送事宜
public class ReturnFssxbm {
    private ArrayList<Fssxbm> resultSet;

    public ReturnFssxbm() {
    }

    public ReturnFssxbm(ArrayList<Fssxbm> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<Fssxbm> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<Fssxbm> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        return "ReturnFssxbm{" +
                "resultSet=" + resultSet +
                '}';
    }
}
