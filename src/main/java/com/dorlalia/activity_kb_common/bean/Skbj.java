/*
 * Describes one entry as nineteen strings plus a boolean selection flag, and is Serializable like
 * the Skbz list that holds it. The sixteen-argument constructor fills most fields, while Skbzmv,
 * jsxb and skbjhidkey are set only through setters and IsChoosed only through setChoosed. Getters
 * and setters store and return values unchanged, and toString dumps all twenty fields for logging.
 */
package com.dorlalia.activity_kb_common.bean;

import java.io.Serializable;

public class Skbj implements Serializable {
    /**
     * Capitalised field name; its accessors are getSkbzmv and setSkbzmv, and neither constructor
     * sets it, so it starts null.
     */
    private String Skbzmv;

    private String xuand;
    private String skbh;
    private String  rkls;
    private String skbz;
    private String bjmc;
    private String skfs;
    private String sksj;
    private String skdd;//上课地点
    private String  xianx;
    private String yix;
    private String kex;
    private String skbzdm;
    private String skbj;
    private String skfsid;
    private String  jsdm;
    private String xkrsxz;
    private String  jsxb;
    /**
     * Defaults to an empty string rather than null, so getSkbjhidkey returns null only if null is
     * set explicitly.
     */
    private String skbjhidkey="";
    /**
     * Starts false for every instance and changes only through setChoosed; as a non-transient
     * field it is kept when the object is serialized.
     */
    private boolean IsChoosed=false;
    /**
     * Leaves every string except skbjhidkey null.
     */
    public Skbj() {
    }

    /**
     * Takes arguments roughly in the reverse of field order, with yix and kex before xianx, and
     * assigns each one to the field of the same name. Skbzmv, jsxb and skbjhidkey are not
     * parameters, so after this call the first two are null and skbjhidkey is empty.
     */
    public Skbj(String xkrsxz, String jsdm, String skfsid, String skbj, String skbzdm, String yix, String kex,String xianx,String skdd,String sksj, String skfs, String bjmc, String skbz, String rkls, String skbh, String xuand) {
        this.xkrsxz=xkrsxz;
        this.jsdm=jsdm;
        this.skfsid=skfsid;
        this.skbj=skbj;
        this.skbzdm=skbzdm;
        this.yix=yix;
        this.kex=kex;
        this.xianx=xianx;
        this.skdd=skdd;
        this.sksj=sksj;
        this.skfs=skfs;
        this.bjmc=bjmc;
        this.skbz=skbz;
        this.rkls=rkls;
        this.skbh=skbh;
        this.xuand=xuand;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getJsxb() {
        return jsxb;
    }

    public String getKex() {
        return kex;
    }

    public String getRkls() {
        return rkls;
    }

    public String getSkbh() {
        return skbh;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getSkbjhidkey() {
        return skbjhidkey;
    }

    public String getSkbz() {
        return skbz;
    }

    public String getSkbzdm() {
        return skbzdm;
    }

    public String getSkbzmv() {
        return Skbzmv;
    }

    public String getSkdd() {
        return skdd;
    }

    public String getSkfs() {
        return skfs;
    }

    public String getSkfsid() {
        return skfsid;
    }

    public String getSksj() {
        return sksj;
    }

    public String getXianx() {
        return xianx;
    }

    public String getXkrsxz() {
        return xkrsxz;
    }

    public String getXuand() {
        return xuand;
    }

    public String getYix() {
        return yix;
    }

    /**
     * The accessor pair for IsChoosed follows the boolean is/set naming, so as a bean property it
     * appears as choosed.
     */
    public boolean isChoosed() {
        return IsChoosed;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setChoosed(boolean choosed) {
        IsChoosed = choosed;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJsxb(String jsxb) {
        this.jsxb = jsxb;
    }

    public void setKex(String kex) {
        this.kex = kex;
    }

    public void setRkls(String rkls) {
        this.rkls = rkls;
    }

    public void setSkbh(String skbh) {
        this.skbh = skbh;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkbjhidkey(String skbjhidkey) {
        this.skbjhidkey = skbjhidkey;
    }

    public void setSkbz(String skbz) {
        this.skbz = skbz;
    }

    public void setSkbzdm(String skbzdm) {
        this.skbzdm = skbzdm;
    }

    public void setSkbzmv(String skbzmv) {
        Skbzmv = skbzmv;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public void setSkfs(String skfs) {
        this.skfs = skfs;
    }

    public void setSkfsid(String skfsid) {
        this.skfsid = skfsid;
    }

    public void setSksj(String sksj) {
        this.sksj = sksj;
    }

    public void setXianx(String xianx) {
        this.xianx = xianx;
    }

    public void setXkrsxz(String xkrsxz) {
        this.xkrsxz = xkrsxz;
    }

    public void setXuand(String xuand) {
        this.xuand = xuand;
    }

    public void setYix(String yix) {
        this.yix = yix;
    }

    @Override
    public String toString() {
        // Prints all twenty fields in declaration order, quoting the strings and leaving the
        // boolean bare; a new instance from the empty constructor, for example, ends with
        // skbjhidkey='', IsChoosed=false}.
        return "Skbj{" +
                "Skbzmv='" + Skbzmv + '\'' +
                ", xuand='" + xuand + '\'' +
                ", skbh='" + skbh + '\'' +
                ", rkls='" + rkls + '\'' +
                ", skbz='" + skbz + '\'' +
                ", bjmc='" + bjmc + '\'' +
                ", skfs='" + skfs + '\'' +
                ", sksj='" + sksj + '\'' +
                ", skdd='" + skdd + '\'' +
                ", xianx='" + xianx + '\'' +
                ", yix='" + yix + '\'' +
                ", kex='" + kex + '\'' +
                ", skbzdm='" + skbzdm + '\'' +
                ", skbj='" + skbj + '\'' +
                ", skfsid='" + skfsid + '\'' +
                ", jsdm='" + jsdm + '\'' +
                ", xkrsxz='" + xkrsxz + '\'' +
                ", jsxb='" + jsxb + '\'' +
                ", skbjhidkey='" + skbjhidkey + '\'' +
                ", IsChoosed=" + IsChoosed +
                '}';
    }


}
