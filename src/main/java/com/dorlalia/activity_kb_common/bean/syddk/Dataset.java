/*
 * Holds one ArrayList of ArrayDate by reference, so changes made through the list returned by
 * getDataset show up in this object too.
 */
package com.dorlalia.activity_kb_common.bean.syddk;

import java.util.ArrayList;

public class Dataset {

    private ArrayList<ArrayDate> dataset;

    public Dataset(ArrayList<ArrayDate> dataset) {
        this.dataset = dataset;
    }

    public Dataset() {

    }

    public ArrayList<ArrayDate> getDataset() {
        return dataset;
    }

    public void setDataset(ArrayList<ArrayDate> dataset) {
        this.dataset = dataset;
    }

    @Override
    public String toString() {
        // An unset list prints as Dataset{dataset=null}.
        return "Dataset{" +
                "dataset=" + dataset +
                '}';
    }
}
