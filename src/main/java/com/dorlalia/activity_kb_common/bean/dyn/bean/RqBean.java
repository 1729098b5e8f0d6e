/*
 * Wraps a single rq string, set through the constructor and replaceable with setRq.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

public class RqBean {
    private String rq;

    public RqBean(String rq) {
        this.rq = rq;
    }

    public String getRq() {
        return this.rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
