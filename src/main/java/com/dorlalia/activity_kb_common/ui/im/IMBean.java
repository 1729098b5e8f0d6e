/*
 * Holds two strings, flg and des, with plain getters and setters.
 */
package com.dorlalia.activity_kb_common.ui.im;

public class IMBean {

    private String flg;
    private String des;

    public String getFlg() {
        return flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
