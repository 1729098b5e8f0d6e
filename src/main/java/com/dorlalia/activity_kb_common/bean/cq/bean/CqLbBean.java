/*
 * Holds nineteen values for one row of a list in a mutable bean, and CqLbList gathers these rows
 * under resultSet. Every field is a String except rowno, which is an int, and the class has no
 * logic beyond plain getters and setters. The names taskid, cqfs, ksrq, kssj, jsrq, jssj, rqmode,
 * xinq and zdrq also appear in CqXqBean, and taskid, cqfs, kssj and jssj appear in CqRlBean.
 * Nothing here links objects across those classes, so any matching is left to callers.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

/**
 * 考勤列表Bean
 **/
public class CqLbBean {
    private String cdate;
    private String cqfs;
    private String jsrq;
    private String jssj;
    private String ksrq;
    private String kssj;
    private String kyrq;
    private String mc;
    /**
     * rowno is the only primitive field, so a row that never sets it reads 0 rather than null and
     * cannot be told apart from an explicit 0.
     */
    private int rowno;
    private String rqmode;
    private String targetid;
    private String taskid;
    private String tasklx;
    private String taskmc;
    private String xinq;
    /**
     * xxdm, yhzh and zt share names with fields of CqXsBean; as with every field here, the setters
     * store the value unchanged, including null.
     */
    private String xxdm;
    private String yhzh;
    private String zdrq;
    private String zt;

    public String getCdate() {
        return cdate;
    }

    public String getCqfs() {
        return cqfs;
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

    public String getKyrq() {
        return kyrq;
    }

    public String getMc() {
        return mc;
    }

    public int getRowno() {
        return rowno;
    }

    public String getRqmode() {
        return rqmode;
    }

    public String getTargetid() {
        return targetid;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTasklx() {
        return tasklx;
    }

    public String getTaskmc() {
        return taskmc;
    }

    public String getXinq() {
        return xinq;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public String getZdrq() {
        return zdrq;
    }

    public String getZt() {
        return zt;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setCqfs(String cqfs) {
        this.cqfs = cqfs;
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

    /**
     * setRowno takes a primitive int, so a caller passing a null Integer gets a
     * NullPointerException during unboxing before this method body runs.
     */
    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    public void setRqmode(String rqmode) {
        this.rqmode = rqmode;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTasklx(String tasklx) {
        this.tasklx = tasklx;
    }

    public void setTaskmc(String taskmc) {
        this.taskmc = taskmc;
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

    public void setZt(String zt) {
        this.zt = zt;
    }
}
