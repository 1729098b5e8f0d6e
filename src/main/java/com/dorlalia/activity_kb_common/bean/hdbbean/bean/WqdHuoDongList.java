/*
 * Pairs the string rs with a list of WqdHuoDong records. The constructor and the setter keep the
 * list reference as given, so later changes to that list show through getResultSet.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import java.util.List;

public class WqdHuoDongList {
    private String rs;
    private List<WqdHuoDong> resultSet;

    public WqdHuoDongList(String rs, List<WqdHuoDong> resultSet) {
        this.rs = rs;
        this.resultSet = resultSet;
    }

    public List<WqdHuoDong> getResultSet() {
        return resultSet;
    }

    public String getRs() {
        return rs;
    }

    public void setResultSet(List<WqdHuoDong> resultSet) {
        this.resultSet = resultSet;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    @Override
    public String toString() {
        // Appends resultSet through the list's own toString, and a null list prints as null.
        // WqdHuoDong does not override toString, so each entry appears as its class name and hash.
        return "WqdHuoDongList{" +
                "rs='" + rs + '\'' +
                ", resultSet=" + resultSet +
                '}';
    }
}
