/*
 * Bundles a Tag, Lx and Statue string with an arbitrary obj payload, with accessors and a toString
 * listing all four.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class EventH5Pass {
    private String Tag;
    private String Lx;
    private String Statue;
    /**
     * Declared as Object, so readers must cast it to whatever type the sender stored.
     */
    private Object   obj;

    public EventH5Pass() {
    }

    /**
     * Parameters come in the order tag, statue, lx, obj, not the field order, so lx and statue are
     * easy to swap at call sites.
     */
    public EventH5Pass(String tag, String statue, String lx,Object obj) {
        Tag=tag;
        this.Statue=statue;
        this.Lx = lx;
        this.obj=obj;
    }

    public String getLx() {
        return Lx;
    }

    public Object getObj() {
        return obj;
    }

    public String getStatue() {
        return Statue;
    }

    public String getTag() {
        return Tag;
    }

    public void setLx(String lx) {
        Lx = lx;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setStatue(String statue) {
        Statue = statue;
    }

    public void setTag(String tag) {
        Tag = tag;
    }


    @Override
    public String toString() {
        return "EventH5Pass{" +
                "Tag='" + Tag + '\'' +
                ", Lx='" + Lx + '\'' +
                ", Statue='" + Statue + '\'' +
                ", obj=" + obj +
                '}';
    }
}
