/*
 * Holds one record of fourteen string fields; the full constructor sets twelve of them at once,
 * while xn and xq_m are filled only through setters. Accessors read and write the fields directly,
 * and toString formats the twelve constructor fields for logging.
 */
package com.dorlalia.activity_kb_common.bean;

public class Sthd {
    private String hdid; //活动Id
    private String hdmc; //活动名称
    private String zzst;
    private String hdzt; //活动状态
    private String hdsjs;
    private String hdsje;
    private String hddd; //活动地点
    private String hdxs; //活动形式
    private String zzry; //组织人员
    private String lxdh;
    private String bz; //备注
    private String cz; //操作
    /**
     * Not set by either constructor, so it is null until setXn is called.
     */
    private String xn;
    /**
     * Exposed through getXq and setXq, so the accessor name drops the _m suffix; it is null until
     * setXq runs.
     */
    private String xq_m;
    /**
     * Leaves all fourteen fields null.
     */
    public Sthd(){}

    /**
     * Parameters follow field declaration order from hdid to cz, and arguments are stored without
     * checks.
     */
    public Sthd(String hdid, String hdmc, String zzst, String hdzt, String hdsjs, String hdsje, String hddd, String hdxs, String zzry, String lxdh, String bz, String cz) {
        this.hdid = hdid;
        this.hdmc = hdmc;
        this.zzst = zzst;
        this.hdzt = hdzt;
        this.hdsjs = hdsjs;
        this.hdsje = hdsje;
        this.hddd = hddd;
        this.hdxs = hdxs;
        this.zzry = zzry;
        this.lxdh = lxdh;
        this.bz = bz;
        this.cz = cz;
    }

    public String getBz() {
        return bz;
    }

    public String getCz() {
        return cz;
    }

    public String getHddd() {
        return hddd;
    }

    public String getHdid() {
        return hdid;
    }

    public String getHdmc() {
        return hdmc;
    }

    public String getHdsje() {
        return hdsje;
    }

    public String getHdsjs() {
        return hdsjs;
    }

    public String getHdxs() {
        return hdxs;
    }

    public String getHdzt() {
        return hdzt;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq_m;
    }

    public String getZzry() {
        return zzry;
    }

    public String getZzst() {
        return zzst;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCz(String cz) {
        this.cz = cz;
    }

    public void setHddd(String hddd) {
        this.hddd = hddd;
    }

    public void setHdid(String hdid) {
        this.hdid = hdid;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public void setHdsje(String hdsje) {
        this.hdsje = hdsje;
    }

    public void setHdsjs(String hdsjs) {
        this.hdsjs = hdsjs;
    }

    public void setHdxs(String hdxs) {
        this.hdxs = hdxs;
    }

    public void setHdzt(String hdzt) {
        this.hdzt = hdzt;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    /**
     * Writes xq_m, although the parameter and both accessors use the name xq.
     */
    public void setXq(String xq) {
        this.xq_m = xq;
    }

    public void setZzry(String zzry) {
        this.zzry = zzry;
    }

    public void setZzst(String zzst) {
        this.zzst = zzst;
    }

    @Override
    public String toString() {
        // Covers only the twelve constructor fields in declaration order, so xn and xq_m never
        // appear in the output even after they are set; a fresh empty instance prints each field
        // as 'null', for example hdid='null'.
        return "Sthd{" +
                "hdid='" + hdid + '\'' +
                ", hdmc='" + hdmc + '\'' +
                ", zzst='" + zzst + '\'' +
                ", hdzt='" + hdzt + '\'' +
                ", hdsjs='" + hdsjs + '\'' +
                ", hdsje='" + hdsje + '\'' +
                ", hddd='" + hddd + '\'' +
                ", hdxs='" + hdxs + '\'' +
                ", zzry='" + zzry + '\'' +
                ", lxdh='" + lxdh + '\'' +
                ", bz='" + bz + '\'' +
                ", cz='" + cz + '\'' +
                '}';
    }
}
