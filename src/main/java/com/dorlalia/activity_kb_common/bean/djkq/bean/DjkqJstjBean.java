/*
 * Three-string holder built only through its constructor, which takes dm, mc and fdy in that
 * order. All three are Strings, so passing them in another order compiles and silently swaps the
 * values; the setters allow later changes.
 */
package com.dorlalia.activity_kb_common.bean.djkq.bean;

public class DjkqJstjBean {
    private String dm;
    private String mc;
    private String fdy;

    public DjkqJstjBean(String dm, String mc, String fdy) {
        this.dm = dm;
        this.mc = mc;
        this.fdy = fdy;
    }

    public String getDm() {
        return this.dm;
    }

    public String getFdy() {
        return this.fdy;
    }

    public String getMc() {
        return this.mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFdy(String fdy) {
        this.fdy = fdy;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
