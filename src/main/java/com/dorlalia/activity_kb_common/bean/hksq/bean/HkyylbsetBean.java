package com.dorlalia.activity_kb_common.bean.hksq.bean;

/**
 * 缓考原因类别: one entry of the hkyylbset list (code and name).
 */
public class HkyylbsetBean {
    private String dm;
    private String mc;

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
