/*
 * Wraps one ArrayList of JsonStxx records as a single object, stored by reference.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class ReturnStxxJson {
    private ArrayList<JsonStxx> resultSet;

    public ReturnStxxJson() {
    }

    public ReturnStxxJson(ArrayList<JsonStxx> resultSet) {
        this.resultSet = resultSet;
    }

    public ArrayList<JsonStxx> getResultSet() {
        return resultSet;
    }

    public void setResultSet(ArrayList<JsonStxx> resultSet) {
        this.resultSet = resultSet;
    }

    @Override
    public String toString() {
        // Prints the list via ArrayList.toString, for example ReturnStxxJson{resultSet=[]} for an
        // empty list.
        return "ReturnStxxJson{" +
                "resultSet=" + resultSet +
                '}';
    }
}
