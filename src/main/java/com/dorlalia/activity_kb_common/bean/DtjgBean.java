/*
 * Holds seven string values, all set together by the constructor and each with its own getter and
 * setter; nothing is checked or converted, so any of them can be null.
 */
package com.dorlalia.activity_kb_common.bean;

public class DtjgBean {
    private String lxdm;//问题类型代码
    private String ys;//已审
    private String hj;//成绩合计
    private String ok;//优秀人数
    private String xtdm;
    private String xxbh;
    private String iszq;//是否证书

    /**
     * Arguments map to fields in declaration order. Every parameter is a String, so two swapped
     * arguments still compile and the wrong fields get the values.
     */
    public DtjgBean(String lxdm, String ys, String hj, String ok, String xtdm, String xxbh, String iszq) {
        this.lxdm = lxdm;
        this.ys = ys;
        this.hj = hj;
        this.ok = ok;
        this.xtdm = xtdm;
        this.xxbh = xxbh;
        this.iszq = iszq;
    }

    public String getHj() {
        return hj;
    }

    public String getIszq() {
        return iszq;
    }

    public String getLxdm() {
        return lxdm;
    }

    public String getOk() {
        return ok;
    }

    public String getXtdm() {
        return xtdm;
    }

    public String getXxbh() {
        return xxbh;
    }

    public String getYs() {
        return ys;
    }

    public void setHj(String hj) {
        this.hj = hj;
    }

    public void setIszq(String iszq) {
        this.iszq = iszq;
    }

    public void setLxdm(String lxdm) {
        this.lxdm = lxdm;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setXtdm(String xtdm) {
        this.xtdm = xtdm;
    }

    public void setXxbh(String xxbh) {
        this.xxbh = xxbh;
    }

    public void setYs(String ys) {
        this.ys = ys;
    }
}
