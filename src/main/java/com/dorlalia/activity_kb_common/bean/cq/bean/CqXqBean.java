/*
 * Holds thirty-seven String fields plus ztdic, a list of CqRyBean, for one detailed record in a
 * mutable bean with no logic beyond its accessors. The fields taskid, cqfs, ksrq, kssj, jsrq,
 * jssj, rqmode, xinq and zdrq share names with CqLbBean, but no code here copies or checks values
 * between the two. Every scalar is text, so any value a caller treats as a number or a boolean
 * must be parsed first, and string values must be compared with equals rather than ==.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

import java.util.List;

/**
 * 考勤任务详情Bean
 **/
public class CqXqBean {
    private String btmc;
    /**
     * Pairs whose names differ only by an mc suffix, such as cqfs and cqfsmc or pzyq and pzyqmc,
     * are independent fields; setting one leaves the other unchanged.
     */
    private String cqfs;
    private String cqfsmc;
    private String ewmdm;
    private String fbrgh;
    private String fqbmmc;
    private String fwmc;
    private String fwmode;
    private String fzr;
    private String fzrgh;
    /**
     * ksrq, kssj, jsrq and jssj are four separate strings; nothing here checks that they are set
     * together or in any order, so any comparison between them must be done by the caller after
     * parsing.
     */
    private String jsrq;
    private String jssj;
    private String ksrq;
    private String kssj;
    private String pushmc;
    private String pushmsg;
    private String pzyq;
    private String pzyqmc;
    private String qddxmc;
    private String qdjlfw;
    private String qdjllxr;
    private String qdlx;
    private String qdtj;
    /**
     * qjrs, wqdrs, xqdrs and yqdrs are Strings, so adding them needs parsing first; for example,
     * "3" + "4" concatenates to "34" rather than giving 7.
     */
    private String qjrs;
    private String rqmode;
    private String rwdm;
    /**
     * sfpz, xsewm and yxmodify are Strings rather than booleans, so checking them means comparing
     * text with equals; == compares references and can fail when the contents are equal.
     */
    private String sfpz;
    private String taskid;
    private String txgz;
    private String wqdrs;
    private String xinq;
    private String xnxqmc;
    private String xqdrs;
    private String xsewm;
    private String yqdrs;
    private String yxmodify;
    private String zdrq;
    /**
     * ztdic holds CqRyBean entries by reference; it is null until setZtdic runs, and the getter
     * returns that same list, so edits made through it change this object.
     */
    private List<CqRyBean> ztdic;

    public String getBtmc() {
        return btmc;
    }

    public String getCqfs() {
        return cqfs;
    }

    public String getCqfsmc() {
        return cqfsmc;
    }

    public String getEwmdm() {
        return ewmdm;
    }

    public String getFbrgh() {
        return fbrgh;
    }

    public String getFqbmmc() {
        return fqbmmc;
    }

    public String getFwmc() {
        return fwmc;
    }

    public String getFwmode() {
        return fwmode;
    }

    public String getFzr() {
        return fzr;
    }

    public String getFzrgh() {
        return fzrgh;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getJssj() {
        return jssj;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getKssj() {
        return kssj;
    }

    public String getPushmc() {
        return pushmc;
    }

    public String getPushmsg() {
        return pushmsg;
    }

    public String getPzyq() {
        return pzyq;
    }

    public String getPzyqmc() {
        return pzyqmc;
    }

    public String getQddxmc() {
        return qddxmc;
    }

    public String getQdjlfw() {
        return qdjlfw;
    }

    public String getQdjllxr() {
        return qdjllxr;
    }

    public String getQdlx() {
        return qdlx;
    }

    public String getQdtj() {
        return qdtj;
    }

    public String getQjrs() {
        return qjrs;
    }

    public String getRqmode() {
        return rqmode;
    }

    public String getRwdm() {
        return rwdm;
    }

    public String getSfpz() {
        return sfpz;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTxgz() {
        return txgz;
    }

    public String getWqdrs() {
        return wqdrs;
    }

    public String getXinq() {
        return xinq;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public String getXqdrs() {
        return xqdrs;
    }

    public String getXsewm() {
        return xsewm;
    }

    public String getYqdrs() {
        return yqdrs;
    }

    public String getYxmodify() {
        return yxmodify;
    }

    public String getZdrq() {
        return zdrq;
    }

    public List<CqRyBean> getZtdic() {
        return ztdic;
    }

    /**
     * No setter in this class validates, trims or converts its argument; null and empty strings
     * are stored exactly as given, and the matching getter returns them unchanged.
     */
    public void setBtmc(String btmc) {
        this.btmc = btmc;
    }

    public void setCqfs(String cqfs) {
        this.cqfs = cqfs;
    }

    public void setCqfsmc(String cqfsmc) {
        this.cqfsmc = cqfsmc;
    }

    public void setEwmdm(String ewmdm) {
        this.ewmdm = ewmdm;
    }

    public void setFbrgh(String fbrgh) {
        this.fbrgh = fbrgh;
    }

    public void setFqbmmc(String fqbmmc) {
        this.fqbmmc = fqbmmc;
    }

    public void setFwmc(String fwmc) {
        this.fwmc = fwmc;
    }

    public void setFwmode(String fwmode) {
        this.fwmode = fwmode;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public void setFzrgh(String fzrgh) {
        this.fzrgh = fzrgh;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setPushmc(String pushmc) {
        this.pushmc = pushmc;
    }

    public void setPushmsg(String pushmsg) {
        this.pushmsg = pushmsg;
    }

    public void setPzyq(String pzyq) {
        this.pzyq = pzyq;
    }

    public void setPzyqmc(String pzyqmc) {
        this.pzyqmc = pzyqmc;
    }

    public void setQddxmc(String qddxmc) {
        this.qddxmc = qddxmc;
    }

    public void setQdjlfw(String qdjlfw) {
        this.qdjlfw = qdjlfw;
    }

    public void setQdjllxr(String qdjllxr) {
        this.qdjllxr = qdjllxr;
    }

    public void setQdlx(String qdlx) {
        this.qdlx = qdlx;
    }

    public void setQdtj(String qdtj) {
        this.qdtj = qdtj;
    }

    public void setQjrs(String qjrs) {
        this.qjrs = qjrs;
    }

    public void setRqmode(String rqmode) {
        this.rqmode = rqmode;
    }

    public void setRwdm(String rwdm) {
        this.rwdm = rwdm;
    }

    public void setSfpz(String sfpz) {
        this.sfpz = sfpz;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTxgz(String txgz) {
        this.txgz = txgz;
    }

    public void setWqdrs(String wqdrs) {
        this.wqdrs = wqdrs;
    }

    public void setXinq(String xinq) {
        this.xinq = xinq;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public void setXqdrs(String xqdrs) {
        this.xqdrs = xqdrs;
    }

    public void setXsewm(String xsewm) {
        this.xsewm = xsewm;
    }

    public void setYqdrs(String yqdrs) {
        this.yqdrs = yqdrs;
    }

    public void setYxmodify(String yxmodify) {
        this.yxmodify = yxmodify;
    }

    public void setZdrq(String zdrq) {
        this.zdrq = zdrq;
    }

    public void setZtdic(List<CqRyBean> ztdic) {
        this.ztdic = ztdic;
    }
}
