/*
 * Pairs a cplcdm string with an mc string in a mutable bean; ReturnPclcListBean keeps these in a
 * list, mirroring LhbBean and ReturnLhbListBean.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

public class PclcBean {
    private String cplcdm;
    private String mc;

    public String getCplcdm() {
        return cplcdm;
    }

    public String getMc() {
        return mc;
    }

    public void setCplcdm(String cplcdm) {
        this.cplcdm = cplcdm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
