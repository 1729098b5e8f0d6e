/*
 * Pairs a liangbdm string with an mc string in a mutable bean; ReturnLhbListBean keeps these in a
 * list, and PclcBean has the same two-field shape with cplcdm in place of liangbdm.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

public class LhbBean {
    private String liangbdm;
    private String mc;

    public String getLiangbdm() {
        return liangbdm;
    }

    public String getMc() {
        return mc;
    }

    public void setLiangbdm(String liangbdm) {
        this.liangbdm = liangbdm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
