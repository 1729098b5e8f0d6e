/*
 * Holds one record of eleven string fields, all set through setters because the class declares no
 * constructor, so every field is null until assigned. No field is parsed or checked, so whatever
 * text is stored comes back unchanged from its getter.
 */
package com.dorlalia.activity_kb_common.bean.xjsq.bean;

public class QjjlBean {

    private String leavepersonname;
    private String qjlx;
    private String qjsy;
    private String sfxj;
    private String dm;
    /**
     * The start and end values are each split across two separate strings (qjksrq with qjkssj,
     * qjjsrq with qjjssj), and nothing here combines them.
     */
    private String qjksrq;
    private String qjkssj;
    private String qjjsrq;
    private String qjjssj;
    /**
     * Unlike XjjlBean, where hidekey is an Object, this hidekey is a plain String and its getter
     * returns it as stored.
     */
    private String hidekey;
    private String xnxq;

    public String getDm() {
        return dm;
    }


    public String getHidekey() {
        return hidekey;
    }

    public String getLeavepersonname() {
        return leavepersonname;
    }

    public String getQjjsrq() {
        return qjjsrq;
    }

    public String getQjjssj() {
        return qjjssj;
    }

    public String getQjksrq() {
        return qjksrq;
    }

    public String getQjkssj() {
        return qjkssj;
    }

    public String getQjlx() {
        return qjlx;
    }

    public String getQjsy() {
        return qjsy;
    }

    public String getSfxj() {
        return sfxj;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setHidekey(String hidekey) {
        this.hidekey = hidekey;
    }

    public void setLeavepersonname(String leavepersonname) {
        this.leavepersonname = leavepersonname;
    }

    public void setQjjsrq(String qjjsrq) {
        this.qjjsrq = qjjsrq;
    }

    public void setQjjssj(String qjjssj) {
        this.qjjssj = qjjssj;
    }

    public void setQjksrq(String qjksrq) {
        this.qjksrq = qjksrq;
    }

    public void setQjkssj(String qjkssj) {
        this.qjkssj = qjkssj;
    }

    public void setQjlx(String qjlx) {
        this.qjlx = qjlx;
    }

    public void setQjsy(String qjsy) {
        this.qjsy = qjsy;
    }

    public void setSfxj(String sfxj) {
        this.sfxj = sfxj;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }
}
