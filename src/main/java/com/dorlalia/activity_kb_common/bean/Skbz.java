/*
 * Wraps a list of Skbj entries in one Serializable object; the list reference is stored and
 * returned as is, so changes made through either side are shared.
 */
package com.dorlalia.activity_kb_common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Skbz implements Serializable {
   private ArrayList<Skbj> mSkbjs;

    public Skbz(ArrayList<Skbj> skbjs) {

        this.mSkbjs = skbjs;
    }

    public Skbz() {
    }

    public ArrayList<Skbj> getSkbjs() {
        return mSkbjs;
    }

    public void setSkbjs(ArrayList<Skbj> skbjs) {
        this.mSkbjs = skbjs;
    }
}
