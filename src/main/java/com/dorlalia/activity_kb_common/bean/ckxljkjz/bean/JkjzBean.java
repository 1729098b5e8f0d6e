/*
 * Holds seven independent text fields for one record in a mutable bean; JkjzReturnBean keeps a
 * list of these, and nothing here links or checks one field against another.
 */
package com.dorlalia.activity_kb_common.bean.ckxljkjz.bean;

public class JkjzBean {
    private String cjry;//创建人员
    private String dd;//地点
    private String mc;//名称
    private String nrjj;//内容介绍
    /**
     * sj is a String rather than a date or time type, so sorting or formatting by it requires
     * parsing first; plain string comparison orders correctly only when every value has one
     * fixed-width layout.
     */
    private String sj;//时间
    private String zjr;//主讲人
    private String zjrxb;//主讲人性别

    public String getCjry() {
        return cjry;
    }

    public String getDd() {
        return dd;
    }

    public String getMc() {
        return mc;
    }

    public String getNrjj() {
        return nrjj;
    }

    public String getSj() {
        return sj;
    }

    public String getZjr() {
        return zjr;
    }

    public String getZjrxb() {
        return zjrxb;
    }

    public void setCjry(String cjry) {
        this.cjry = cjry;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setZjr(String zjr) {
        this.zjr = zjr;
    }

    public void setZjrxb(String zjrxb) {
        this.zjrxb = zjrxb;
    }
}
