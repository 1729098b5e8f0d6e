/*
 * Holds two lists of Stxx records with plain accessors; the setters store the given list reference
 * rather than a copy, so the bean and its caller share one list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;

public class JsonStxx {
    private ArrayList<Stxx> kjrdst;//可加入的列表
    private ArrayList<Stxx> yjrdst;//已加入的列表

    public ArrayList<Stxx> getKjrdst() {
        return kjrdst;
    }

    public ArrayList<Stxx> getYjrdst() {
        return yjrdst;
    }

    public void setKjrdst(ArrayList<Stxx> kjrdst) {
        this.kjrdst = kjrdst;
    }

    public void setYjrdst(ArrayList<Stxx> yjrdst) {
        this.yjrdst = yjrdst;
    }

    @Override
    public String toString() {
        // Lists that were never set appear as null in this text.
        return "JsonStxx{" +
                "kjrdst=" + kjrdst +
                ", yjrdst=" + yjrdst +
                '}';
    }
}
