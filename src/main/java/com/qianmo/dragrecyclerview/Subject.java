package com.qianmo.dragrecyclerview;

/**
 * One service cell of the draggable "my services" grid: the module it comes from (sys), its menu
 * code and name, and the icon resource shown for it.
 */
public class Subject {
    private String id;
    private String sys;
    private String menucode;
    private String menuname;
    private int img;

    public Subject(String id, String sys, String menucode, String menuname) {
        this.id = id;
        this.sys = sys;
        this.menucode = menucode;
        this.menuname = menuname;
    }

    public String getId() {
        return id;
    }

    public String getSys() {
        return sys;
    }

    public String getMenucode() {
        return menucode;
    }

    public String getMenuname() {
        return menuname;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
