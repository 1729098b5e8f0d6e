/*
 * Carries two strings, opname and route, and implements Serializable so instances can be written
 * with Java serialization; no serialVersionUID is declared, so one is computed from the class.
 */
package com.dorlalia.activity_kb_common.bean;

import java.io.Serializable;

public class ExtentBean implements Serializable {
    private String opname;
    private String route;

    public ExtentBean(String opname, String route) {
        this.opname = opname;
        this.route = route;
    }

    public String getOpname() {
        return opname;
    }

    public String getRoute() {
        return route;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
