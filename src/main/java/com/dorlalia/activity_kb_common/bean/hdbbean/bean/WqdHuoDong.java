/*
 * Holds twelve constructor-set strings for one record, plus a uuid that only its setter fills, and
 * orders records by bmsj for sorting. compareTo uses the other object's bmsj as the receiver, so a
 * sorted list runs from the greatest bmsj string down to the smallest. Fields can also be filled
 * one at a time after the no-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class WqdHuoDong implements Comparable<WqdHuoDong> {

    /**
     * Leaves every field null, bmsj included. An instance made this way must have setBmsj called
     * before it takes part in a sort.
     */
    public WqdHuoDong() {
    }

    /**
     * uuid is not among the arguments, so it stays null until setUuid is called.
     */
    public WqdHuoDong(String cyryhbh, String bmsj, String cyryxb, String cyrxxdm, String cyrlx, String cyrxm, String hdbdm, String cyrxb, String cyrsf, String cyrbj, String dm, String cyrzy) {
        this.cyryhbh = cyryhbh;
        this.bmsj = bmsj;
        this.cyryxb = cyryxb;
        this.cyrxxdm = cyrxxdm;
        this.cyrlx = cyrlx;
        this.cyrxm = cyrxm;
        this.hdbdm = hdbdm;
        this.cyrxb = cyrxb;
        this.cyrsf = cyrsf;
        this.cyrbj = cyrbj;
        this.dm = dm;
        this.cyrzy = cyrzy;
    }

    private String cyryhbh;//参与人学号
    private String cyryxb;//参与人性别代码
    private String cyrxxdm;
    private String bmsj;
    private String cyrlx;
    private String cyrxm;
    private String hdbdm;
    private String cyrxb;
    private String cyrsf;
    private String cyrbj;
    private String dm;
    private String cyrzy;
    private String uuid;
    @Override
    public int compareTo(WqdHuoDong another) {//排序逻辑
        // The reversed receiver gives descending order. With this.bmsj "A" and another.bmsj "B",
        // "B".compareTo("A") is positive, so this record sorts after the other one. The comparison
        // goes character by character, so strings sort in time order only if they share one
        // fixed-width format. A null bmsj on either side throws NullPointerException.
        return another.bmsj.compareTo(this.bmsj);//时间排序
    }
    public String getBmsj() {
        return bmsj;
    }

    public String getCyrbj() {
        return cyrbj;
    }

    public String getCyrlx() {
        return cyrlx;
    }

    public String getCyrsf() {
        return cyrsf;
    }

    public String getCyrxb() {
        return cyrxb;
    }

    public String getCyrxm() {
        return cyrxm;
    }

    public String getCyrxxdm() {
        return cyrxxdm;
    }

    public String getCyryhbh() {
        return cyryhbh;
    }

    public String getCyryxb() {
        return cyryxb;
    }

    public String getCyrzy() {
        return cyrzy;
    }

    public String getDm() {
        return dm;
    }

    public String getHdbdm() {
        return hdbdm;
    }

    public String getUuid() {
        return uuid;
    }

    public void setBmsj(String bmsj) {
        this.bmsj = bmsj;
    }

    public void setCyrbj(String cyrbj) {
        this.cyrbj = cyrbj;
    }

    public void setCyrlx(String cyrlx) {
        this.cyrlx = cyrlx;
    }

    public void setCyrsf(String cyrsf) {
        this.cyrsf = cyrsf;
    }

    public void setCyrxb(String cyrxb) {
        this.cyrxb = cyrxb;
    }

    public void setCyrxm(String cyrxm) {
        this.cyrxm = cyrxm;
    }

    public void setCyrxxdm(String cyrxxdm) {
        this.cyrxxdm = cyrxxdm;
    }

    public void setCyryhbh(String cyryhbh) {
        this.cyryhbh = cyryhbh;
    }

    public void setCyryxb(String cyryxb) {
        this.cyryxb = cyryxb;
    }

    public void setCyrzy(String cyrzy) {
        this.cyrzy = cyrzy;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setHdbdm(String hdbdm) {
        this.hdbdm = hdbdm;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
