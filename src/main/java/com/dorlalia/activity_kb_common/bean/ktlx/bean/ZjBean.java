/*
 * Holds four string fields, jyzt, kcbdm, zjdm and zjmc, with matching getters and setters and no
 * checks. jyzt and zjdm share names with fields of TmBean, but nothing in this class links the
 * two.
 */
package com.dorlalia.activity_kb_common.bean.ktlx.bean;

public class ZjBean {

    private String jyzt;
    private String kcbdm;
    private String zjdm;
    private String zjmc;

    public String getJyzt() {
        return jyzt;
    }

    public String getKcbdm() {
        return kcbdm;
    }

    public String getZjdm() {
        return zjdm;
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    public void setKcbdm(String kcbdm) {
        this.kcbdm = kcbdm;
    }

    public void setZjdm(String zjdm) {
        this.zjdm = zjdm;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }
}
