/*
 * Holds eight string settings, ms, week, ksrq, jzrq, zbszjzrq, zdrq, kssj and jssj, with plain
 * accessors and no constructor.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class RwpzSjxzBean {

    /**
     * ms and zbszjzrq start as "0", all other fields as "", so a new instance returns no null
     * until a setter stores one.
     */
    private  String ms="0";
    private  String week="";

    /**
     * ksrq, jzrq, zdrq, kssj and jssj are plain strings with no format check, so any text set here
     * is returned unchanged.
     */
    private   String ksrq="";
    private   String jzrq="";
    private  String zbszjzrq="0";
    private  String  zdrq="";
    private  String  kssj="";
    private  String  jssj="";

    public String getJssj() {
        return jssj;
    }

    public String getJzrq() {
        return jzrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getKssj() {
        return kssj;
    }

    public String getMs() {
        return ms;
    }

    public String getWeek() {
        return week;
    }

    public String getZbszjzrq() {
        return zbszjzrq;
    }

    public String getZdrq() {
        return zdrq;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setJzrq(String jzrq) {
        this.jzrq = jzrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setZbszjzrq(String zbszjzrq) {
        this.zbszjzrq = zbszjzrq;
    }

    public void setZdrq(String zdrq) {
        this.zdrq = zdrq;
    }
}
