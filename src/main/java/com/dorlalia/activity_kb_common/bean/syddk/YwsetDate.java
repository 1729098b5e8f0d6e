/*
 * Pairs a String id with a list of lists of ArrayDate, both stored as given with no copy or check.
 */
package com.dorlalia.activity_kb_common.bean.syddk;

import java.util.ArrayList;

public class YwsetDate {

    private String id;
    /**
     * Each inner list is its own ArrayList, and the outer list may hold any number of them,
     * including none.
     */
    private ArrayList<ArrayList<ArrayDate>> value;

    public YwsetDate(){

    }
    public YwsetDate(String id, ArrayList<ArrayList<ArrayDate>> value){
        this.id=id;
        this.value=value;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ArrayList<ArrayDate>> getValue() {
        return value;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(ArrayList<ArrayList<ArrayDate>> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The id is wrapped in single quotes, so id "a" with an empty value gives
        // YwsetDate{id='a', value=[]}.
        return "YwsetDate{" +
                "id='" + id + '\'' +
                ", value=" + value +
                '}';
    }
}
