/*
 * Holds one participant's sign-up record as thirteen Strings with plain getters and setters and no
 * logic.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class CyrInfo {
    /**
     * bmsj is held as text, so any ordering or date arithmetic on it needs parsing first.
     */
    private String bmsj;//报名时间
    private String cyrbj;//参与人班级
    private String cyrlx;//参与人类型
    private String cyrsf;//参与人身份
    private String cyruuid;//参与人id
    private String cyrxb;//参与人性别
    private String cyrxm;//参与人姓名
    private String cyrxxdm;//参与人学校
    private String cyryhbh;//参与人用户编号
    private String cyryxb;//参与人系部
    private String cyrzy;//参与人专业
    /**
     * dm has no label and is a separate field from hdbdm, which bears the same label as
     * CjHuoDong.dm.
     */
    private String dm;
    private String hdbdm;//活动编码

    /**
     * Getters return fields as stored, null for any not set, since no constructor or initializer
     * fills them.
     */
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

    public String getCyruuid() {
        return cyruuid;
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

    public void setCyruuid(String cyruuid) {
        this.cyruuid = cyruuid;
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
}
