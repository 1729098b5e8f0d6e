/*
 * Holds dm, sj and je strings together with a list of JfjlItem entries, with no checks or
 * defaults, so each is null until set.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

import java.util.List;

public class JfjlBean {
    private String dm;

    /**
     * Reached through getItems and setItems, so the field name item and the accessor name items
     * differ; the list reference is stored and returned as given.
     */
    private List<JfjlItem> item;

    private String sj;

    private String je;

    public String getDm() {
        return dm;
    }

    public List<JfjlItem> getItems() {
        return item;
    }

    public String getJe() {
        return je;
    }

    public String getSj() {
        return sj;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setItems(List<JfjlItem> item) {
        this.item = item;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
}
