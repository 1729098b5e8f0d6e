/*
 * Describes one course entry awaiting or finished evaluation and orders entries by a sort key that
 * PinyinHelper builds. compareTo reads only this object's flag: when it is "0" the key is zt
 * followed by kcdm, otherwise kcdm alone. toString lists the descriptive fields but leaves out
 * flag, pjfs and skbjdm.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import config.PinyinHelper;

public class JxpjWjs implements Comparable<JxpjWjs> {
    private String kcdm;
    private String kcmc;
    private String xf;
    private String jsdm;
    private String jsmc;
    private String pjlxdm;
    private String pjlxmc;
    private String pjztdm;
    private String pjztmc;
    private String zt;
    /**
     * Starts at "1", which the comment marks as not yet evaluated; any value other than "0" sends
     * compareTo down the kcdm-only branch.
     */
    private String flag="1";//未评为1 评为0
    /**
     * Starts empty rather than null, so getPjfs returns "" until setPjfs is called.
     */
    private String pjfs="";//评价分数
    private String skbjdm;//课程班级代码

    /**
     * Every field except flag and pjfs starts null and is filled in through the setters.
     */
    public JxpjWjs() {

    }
    @Override
    public int compareTo(JxpjWjs o) {
        // flag must not be null, since equals is called on it, and o's flag is never read.
        // Example: flag "0", zt "A", kcdm "K1" builds the key from "AK1"; with flag "1" the key
        // comes from "K1" alone.
        if(flag.equals("0"))
            return PinyinHelper.PinyinSortKey(zt+kcdm).compareTo(PinyinHelper.PinyinSortKey(o.zt+ o.kcdm));
        else
            return PinyinHelper.PinyinSortKey(kcdm).compareTo(PinyinHelper.PinyinSortKey(o.kcdm));
    }

    public String getFlag() {
        return flag;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getJsmc() {
        return jsmc;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getPjfs() {
        return pjfs;
    }

    public String getPjlxdm() {
        return pjlxdm;
    }

    public String getPjlxmc() {
        return pjlxmc;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public String getPjztmc() {
        return pjztmc;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getXf() {
        return xf;
    }

    public String getZt() {
        return zt;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setPjfs(String pjfs) {
        this.pjfs = pjfs;
    }

    public void setPjlxdm(String pjlxdm) {
        this.pjlxdm = pjlxdm;
    }

    public void setPjlxmc(String pjlxmc) {
        this.pjlxmc = pjlxmc;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public void setPjztmc(String pjztmc) {
        this.pjztmc = pjztmc;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    @Override
    public String toString() {
        return "JxpjWjs{" +
                "kcdm='" + kcdm + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", xf='" + xf + '\'' +
                ", jsdm='" + jsdm + '\'' +
                ", jsmc='" + jsmc + '\'' +
                ", pjlxdm='" + pjlxdm + '\'' +
                ", pjlxmc='" + pjlxmc + '\'' +
                ", pjztdm='" + pjztdm + '\'' +
                ", pjztmc='" + pjztmc + '\'' +
                ", zt='" + zt + '\'' +
                '}';
    }
}
