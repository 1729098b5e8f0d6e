/*
 * Wraps one string field, xxbh, which stays null until setXxbh is called.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class XxbhSetBean {

    private String xxbh;


    public String getXxbh() {
        return xxbh;
    }


    public void setXxbh(String xxbh) {
        this.xxbh = xxbh;
    }
}
