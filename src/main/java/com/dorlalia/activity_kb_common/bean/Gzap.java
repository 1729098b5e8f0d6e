/*
 * Holds nine strings describing one scheduled item; the field comments name some of them as year,
 * major, item name, start and end time, content and remark. The no-arg constructor fills every
 * field with the empty string, while the nine-argument one stores whatever it is given. Setters
 * overwrite single fields without checks.
 */
package com.dorlalia.activity_kb_common.bean;

public class Gzap {
    //学年
    private String xn1;

    private String nj;

    private String yxb;

    //专业
    private String zy;

    //事项名称
    private String sxmc;

    //开始时间
    private String starttime;

    //结束时间
    private String endtime;

    //事项内容
    private String sxnr;

    //备注
    private String bz;

    /**
     * Starting every field at the empty string means getters return non-null values until a setter
     * supplies null.
     */
    public Gzap() {
        xn1 = "";
        nj = "";
        yxb = "";
        zy = "";
        sxmc = "";
        starttime = "";
        endtime = "";
        sxnr = "";
        bz = "";
    }

    /**
     * After xn1 the parameters run in reverse field order: bz, sxnr, endtime, starttime, sxmc, zy,
     * yxb, nj. Passing the start time before the end time, as field order suggests, stores the
     * start in endtime and the end in starttime.
     */
    public Gzap(String xn1, String bz, String sxnr, String endtime, String starttime, String sxmc, String zy, String yxb, String nj) {
        this.xn1 = xn1;
        this.bz = bz;
        this.sxnr = sxnr;
        this.endtime = endtime;
        this.starttime = starttime;
        this.sxmc = sxmc;
        this.zy = zy;
        this.yxb = yxb;
        this.nj = nj;
    }

    public String getBz() {
        return bz;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getNj() {
        return nj;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getSxmc() {
        return sxmc;
    }

    public String getSxnr() {
        return sxnr;
    }

    public String getXn1() {
        return xn1;
    }

    public String getYxb() {
        return yxb;
    }

    public String getZy() {
        return zy;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setSxmc(String sxmc) {
        this.sxmc = sxmc;
    }

    public void setSxnr(String sxnr) {
        this.sxnr = sxnr;
    }

    public void setXn1(String xn1) {
        this.xn1 = xn1;
    }

    public void setYxb(String yxb) {
        this.yxb = yxb;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    /**
     * Prints fields in declaration order, not constructor order.
     */
    @Override
    public String toString() {
        return "Gzap{" +
                "xn1='" + xn1 + '\'' +
                ", nj='" + nj + '\'' +
                ", yxb='" + yxb + '\'' +
                ", zy='" + zy + '\'' +
                ", sxmc='" + sxmc + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", sxnr='" + sxnr + '\'' +
                ", bz='" + bz + '\'' +
                '}';
    }
}
