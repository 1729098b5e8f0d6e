/*
 * Groups a list of CustMenuItem entries under a groupid and a name; no constructor is declared, so
 * every field is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class FwgroupBean {
    private String groupid;
    private String name;
    private List<CustMenuItem> menus;

    public String getGroupid() {
        return groupid;
    }

    /**
     * Returns the stored list reference, not a copy, and returns null before setMenus is called.
     */
    public List<CustMenuItem> getMenus() {
        return menus;
    }

    public String getName() {
        return name;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setMenus(List<CustMenuItem> menus) {
        this.menus = menus;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Menus print through the list's toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "FwgroupBean{" +
                "groupid='" + groupid + '\'' +
                ", name='" + name + '\'' +
                ", menus=" + menus +
                '}';
    }
}
