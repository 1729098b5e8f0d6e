/*
 * Holds one list of YwsetDate entries by reference; toString nests each entry's own toString
 * inside "Ywset{ywset=[...]}".
 */
package com.dorlalia.activity_kb_common.bean.syddk;

import java.util.ArrayList;

public class Ywset {

    private ArrayList<YwsetDate> ywset;

    /**
     * Leaves ywset null until the setter or the other constructor supplies a list.
     */
    public Ywset(){
    }

    public Ywset(ArrayList<YwsetDate> ywset){
        this.ywset=ywset;
    }

    public ArrayList<YwsetDate> getYwset() {
        return ywset;
    }

    public void setYwset(ArrayList<YwsetDate> ywset) {
        this.ywset = ywset;
    }

    @Override
    public String toString() {
        return "Ywset{" +
                "ywset=" + ywset +
                '}';
    }
}
