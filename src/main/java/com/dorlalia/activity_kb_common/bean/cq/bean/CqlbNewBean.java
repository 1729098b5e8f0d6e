/*
 * Mutable holder for one row of twenty-two values, each read and written only through a paired
 * getter and setter that store and return the field as is, with no checking, trimming or
 * conversion. Every field except rowno is a String, so any value that looks like a date, time or
 * code is kept as text, and parsing it falls to the caller. The class declares no constructor, so
 * the implicit no-argument one leaves every field null until a setter runs. CqlbNewList gathers
 * these rows in its resultSet list.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

public class CqlbNewBean {
    private String cdate;
    private String cqfs;
    private String fwmode;
    private String jsrq;
    private String jssj;
    private String ksrq;
    private String kssj;
    private String kyrq;
    private String mc;
    private String qddx;
    private String qddxmc;
    private String qdjlfw;
    /**
     * The only non-String field. As a boxed Integer it can be null, and unboxing it into an int,
     * as in int n = getRowno(), throws NullPointerException when no value was set.
     */
    private Integer rowno;
    private String rqmode;
    private String rwlx;
    private String rwlxmc;
    /**
     * targetid and taskid are independent strings; nothing here ties one to the other or checks
     * either for emptiness.
     */
    private String targetid;
    private String taskid;
    private String xinq;
    private String xxdm;
    private String yhzh;
    private String zdrq;

    /**
     * Each getter returns the stored reference directly, so a getter called before its setter
     * returns null.
     */
    public String getCdate() {
        return this.cdate;
    }

    public String getCqfs() {
        return this.cqfs;
    }

    public String getFwmode() {
        return this.fwmode;
    }

    public String getJsrq() {
        return this.jsrq;
    }

    public String getJssj() {
        return this.jssj;
    }

    public String getKsrq() {
        return this.ksrq;
    }

    public String getKssj() {
        return this.kssj;
    }

    public String getKyrq() {
        return this.kyrq;
    }

    public String getMc() {
        return this.mc;
    }

    public String getQddx() {
        return this.qddx;
    }

    public String getQddxmc() {
        return this.qddxmc;
    }

    public String getQdjlfw() {
        return this.qdjlfw;
    }

    public Integer getRowno() {
        return this.rowno;
    }

    public String getRqmode() {
        return this.rqmode;
    }

    public String getRwlx() {
        return this.rwlx;
    }

    public String getRwlxmc() {
        return this.rwlxmc;
    }

    public String getTargetid() {
        return this.targetid;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public String getXinq() {
        return this.xinq;
    }

    public String getXxdm() {
        return this.xxdm;
    }

    public String getYhzh() {
        return this.yhzh;
    }

    public String getZdrq() {
        return this.zdrq;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCqfs(String cqfs) {
        this.cqfs = cqfs;
    }

    public void setFwmode(String fwmode) {
        this.fwmode = fwmode;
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

    public void setKyrq(String kyrq) {
        this.kyrq = kyrq;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setQddx(String qddx) {
        this.qddx = qddx;
    }

    public void setQddxmc(String qddxmc) {
        this.qddxmc = qddxmc;
    }

    public void setQdjlfw(String qdjlfw) {
        this.qdjlfw = qdjlfw;
    }

    /**
     * Accepts null, which clears the value rather than setting zero.
     */
    public void setRowno(Integer rowno) {
        this.rowno = rowno;
    }

    public void setRqmode(String rqmode) {
        this.rqmode = rqmode;
    }

    public void setRwlx(String rwlx) {
        this.rwlx = rwlx;
    }

    public void setRwlxmc(String rwlxmc) {
        this.rwlxmc = rwlxmc;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setXinq(String xinq) {
        this.xinq = xinq;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setZdrq(String zdrq) {
        this.zdrq = zdrq;
    }
}
