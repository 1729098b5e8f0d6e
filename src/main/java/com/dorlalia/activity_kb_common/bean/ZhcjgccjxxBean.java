/*
 * Holds one pair of strings used as an entry in ZhcjgcBean's list, with a readable toString.
 */
package com.dorlalia.activity_kb_common.bean;

public  class ZhcjgccjxxBean {
    private String xxdm;
    private String xxnr;

    public ZhcjgccjxxBean() {
    }

    public ZhcjgccjxxBean(String xxdm, String xxnr) {
        this.xxdm = xxdm;
        this.xxnr = xxnr;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxnr() {
        return xxnr;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxnr(String xxnr) {
        this.xxnr = xxnr;
    }

    /**
     * Prints in the form ZhcjgccjxxBean{xxdm='a', xxnr='b'} for values "a" and "b".
     */
    @Override
    public String toString() {
        return "ZhcjgccjxxBean{" +
                "xxdm='" + xxdm + '\'' +
                ", xxnr='" + xxnr + '\'' +
                '}';
    }
}
