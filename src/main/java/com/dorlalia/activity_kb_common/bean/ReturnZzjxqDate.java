/*
 * Wraps one ArrayList of ZzjxqDate records so they travel as a single object.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

//实体类
public class ReturnZzjxqDate {
    private ArrayList<ZzjxqDate> resultSet;

    public ReturnZzjxqDate() {
    }

    public ReturnZzjxqDate(ArrayList<ZzjxqDate> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<ZzjxqDate> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<ZzjxqDate> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        // Delegates element formatting to ArrayList.toString, so output depends on each
        // ZzjxqDate's own toString.
        return "ReturnZzjxqDate{" +
                "resultSet=" + resultSet +
                '}';
    }
}
