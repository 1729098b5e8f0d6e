/*
 * Pairs rs with a list of YqdHuoDong records. It has only the implicit no-argument constructor, so
 * both fields stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import java.util.List;

public class YqdHuoDongList {
    private String rs;
    private List<YqdHuoDong> resultSet;

    public List<YqdHuoDong> getResultSet() {
        return resultSet;
    }

    public String getRs() {
        return rs;
    }

    public void setResultSet(List<YqdHuoDong> resultSet) {
        this.resultSet = resultSet;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    @Override
    public String toString() {
        // Each element prints through YqdHuoDong.toString, which leaves out uuid; a null list
        // prints as null.
        return "YqdHuoDongList{" +
                "rs='" + rs + '\'' +
                ", resultSet=" + resultSet +
                '}';
    }
}
