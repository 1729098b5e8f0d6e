/*
 * Pairs the string ny with a list of Rlzdate; with no declared constructor, both stay null until
 * their setters run.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class Rlydate {
    private String ny;
    private List<Rlzdate> data;

    public List<Rlzdate> getData() {
        return data;
    }

    public String getNy() {
        return ny;
    }

    public void setData(List<Rlzdate> data) {
        this.data = data;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    @Override
    public String toString() {
        // A null data list prints as data=null.
        return "Rlydate{" +
                "ny='" + ny + '\'' +
                ", data=" + data +
                '}';
    }
}
