/*
 * Holds eleven constructor-set strings for one record, plus a uuid filled only through setUuid,
 * and sorts records by qdsj. compareTo uses the other object's qdsj as the receiver, which puts
 * greater strings first when a list is sorted. toString lists every field except uuid, so two
 * records that differ only in uuid print the same.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class YqdHuoDong implements Comparable<YqdHuoDong> {

    private String qdrxxdm;
    private String hdbdm;
    private String qdryxb;
    private String qdrxm;
    private String qdsj;
    private String dm;
    private String qdryhbh;
    private String qdrbj;
    private String qdrsf;
    private String qdrxb;
    private String qdrzy;
    private String uuid;

    /**
     * Leaves qdsj null, so setQdsj must run before such an object takes part in a sort.
     */
    public YqdHuoDong() {
    }

    /**
     * Arguments follow the order in which the fields are declared. uuid is not a parameter and
     * stays null.
     */
    public YqdHuoDong(String qdrxxdm, String hdbdm, String qdryxb, String qdrxm, String qdsj, String dm, String qdryhbh, String qdrbj, String qdrsf, String qdrxb, String qdrzy) {
        this.qdrxxdm = qdrxxdm;
        this.hdbdm = hdbdm;
        this.qdryxb = qdryxb;
        this.qdrxm = qdrxm;
        this.qdsj = qdsj;
        this.dm = dm;
        this.qdryhbh = qdryhbh;
        this.qdrbj = qdrbj;
        this.qdrsf = qdrsf;
        this.qdrxb = qdrxb;
        this.qdrzy = qdrzy;
    }

    @Override
    public int compareTo(YqdHuoDong another) {//排序逻辑
        // Gives descending, character-by-character order. If this.qdsj is "B" and another.qdsj is
        // "A", then "A".compareTo("B") is negative, so this record comes first. Equal strings
        // return 0, and a null qdsj on either side throws NullPointerException.
        return another.qdsj.compareTo(this.qdsj);//时间排序
    }

    public String getDm() {
        return dm;
    }

    public String getHdbdm() {
        return hdbdm;
    }

    public String getQdrbj() {
        return qdrbj;
    }

    public String getQdrsf() {
        return qdrsf;
    }

    public String getQdrxb() {
        return qdrxb;
    }

    public String getQdrxm() {
        return qdrxm;
    }

    public String getQdrxxdm() {
        return qdrxxdm;
    }

    public String getQdryhbh() {
        return qdryhbh;
    }

    public String getQdryxb() {
        return qdryxb;
    }

    public String getQdrzy() {
        return qdrzy;
    }

    public String getQdsj() {
        return qdsj;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setHdbdm(String hdbdm) {
        this.hdbdm = hdbdm;
    }

    public void setQdrbj(String qdrbj) {
        this.qdrbj = qdrbj;
    }

    public void setQdrsf(String qdrsf) {
        this.qdrsf = qdrsf;
    }

    public void setQdrxb(String qdrxb) {
        this.qdrxb = qdrxb;
    }

    public void setQdrxm(String qdrxm) {
        this.qdrxm = qdrxm;
    }

    public void setQdrxxdm(String qdrxxdm) {
        this.qdrxxdm = qdrxxdm;
    }

    public void setQdryhbh(String qdryhbh) {
        this.qdryhbh = qdryhbh;
    }

    public void setQdryxb(String qdryxb) {
        this.qdryxb = qdryxb;
    }

    public void setQdrzy(String qdrzy) {
        this.qdrzy = qdrzy;
    }

    public void setQdsj(String qdsj) {
        this.qdsj = qdsj;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside quotes, and uuid is not shown.
        return "YqdHuoDong{" +
                "qdrxxdm='" + qdrxxdm + '\'' +
                ", hdbdm='" + hdbdm + '\'' +
                ", qdryxb='" + qdryxb + '\'' +
                ", qdrxm='" + qdrxm + '\'' +
                ", qdsj='" + qdsj + '\'' +
                ", dm='" + dm + '\'' +
                ", qdryhbh='" + qdryhbh + '\'' +
                ", qdrbj='" + qdrbj + '\'' +
                ", qdrsf='" + qdrsf + '\'' +
                ", qdrxb='" + qdrxb + '\'' +
                ", qdrzy='" + qdrzy + '\'' +
                '}';
    }
}
