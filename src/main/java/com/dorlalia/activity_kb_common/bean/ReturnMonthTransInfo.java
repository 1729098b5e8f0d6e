/*
 * Wraps one ArrayList of MonthTransInfo records as a single object, storing and returning the list
 * reference as is.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class ReturnMonthTransInfo {
    /**
     * Stored as result, but the getter, setter and toString all call it resultSet.
     */
    private ArrayList<MonthTransInfo> result;

    public ReturnMonthTransInfo(ArrayList<MonthTransInfo> result) {
        this.result = result;
    }

    public ReturnMonthTransInfo() {
    }

    public ArrayList<MonthTransInfo> getResultSet() {
        return result;
    }

    public void setResultSet(ArrayList<MonthTransInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReturnMonthTransInfo{" +
                "resultSet=" + result +
                '}';
    }
}
