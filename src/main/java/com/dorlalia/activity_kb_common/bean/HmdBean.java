/*
 * Carries one record of user and group fields as Strings, all null at first. The no-argument
 * constructor leaves them to be filled piecemeal through setters, and the eleven-argument
 * constructor fills every field except uuid. Fields are declared after the accessors, which does
 * not change behaviour. toString reports only the six id and type fields, so any log built from it
 * leaves out uuid and the name and organisation fields.
 */
package com.dorlalia.activity_kb_common.bean;

public class HmdBean {

    private String uuid;//消息ID
    private String fuserid;//黑名单人的学工号

    /**
     * Leaves every field null; callers set them one by one through the setters.
     */
    public  HmdBean() {

    }

    /**
     * Parameters come in a different order from the field declarations, and all are Strings, so
     * swapping two of them still compiles and callers must match this order exactly. uuid is not a
     * parameter and stays null until setUuid is called.
     */
    public  HmdBean(String fuserid, String txxdm, String tuserid, String fxxdm, String fusertype, String tusertype, String xb, String xm, String yxbmc, String zymc, String bjmc) {
        this.fuserid = fuserid;
        this.txxdm = txxdm;
        this.tuserid = tuserid;
        this.fxxdm = fxxdm;
        this.fusertype = fusertype;
        this.tusertype = tusertype;
        this.xb = xb;
        this.xm = xm;
        this.yxbmc = yxbmc;
        this.zymc = zymc;
        this.bjmc = bjmc;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getFuserid() {
        return fuserid;
    }

    public String getFusertype() {
        return fusertype;
    }

    public String getFxxdm() {
        return fxxdm;
    }

    public String getTuserid() {
        return tuserid;
    }

    public String getTusertype() {
        return tusertype;
    }

    public String getTxxdm() {
        return txxdm;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYxbmc() {
        return yxbmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setFuserid(String fuserid) {
        this.fuserid = fuserid;
    }

    public void setFusertype(String fusertype) {
        this.fusertype = fusertype;
    }

    public void setFxxdm(String fxxdm) {
        this.fxxdm = fxxdm;
    }

    public void setTuserid(String tuserid) {
        this.tuserid = tuserid;
    }

    public void setTusertype(String tusertype) {
        this.tusertype = tusertype;
    }

    public void setTxxdm(String txxdm) {
        this.txxdm = txxdm;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYxbmc(String yxbmc) {
        this.yxbmc = yxbmc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    private String txxdm;//讨论组ID
    private String tuserid;
    private String fxxdm;

    /**
     * Holds 1 or 0 as text, per the note, so compare it with the Strings "1" and "0" rather than
     * with numbers.
     */
    private String fusertype;//拉人还是删人1，0

    private String tusertype;//塞入人员本人
    private String xb;
    private String xm;

    private String yxbmc;
    private String zymc;
    private String bjmc;

    /**
     * Lists only fuserid, txxdm, tuserid, fxxdm, fusertype and tusertype. A null field prints as
     * null inside quotes, e.g. fuserid='null'.
     */
    @Override
    public String toString() {
        return "HmdBean{" +
                "fuserid='" + fuserid + '\'' +
                ", txxdm='" + txxdm + '\'' +
                ", tuserid='" + tuserid + '\'' +
                ", fxxdm='" + fxxdm + '\'' +
                ", fusertype='" + fusertype + '\'' +
                ", tusertype='" + tusertype + '\'' +
                '}';
    }
}
