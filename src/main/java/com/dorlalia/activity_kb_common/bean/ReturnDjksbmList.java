/*
 * Holds a list of DjksbmBean as djks, null until setDjks runs.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ReturnDjksbmList {

    private List<DjksbmBean> djks;

    public List<DjksbmBean> getDjks() {
        return djks;
    }

    public void setDjks(List<DjksbmBean> djks) {
        this.djks = djks;
    }
}
