/*
 * Carries ten strings for one record, filled by a single positional constructor and then read or
 * replaced through getters and setters, with no logic of its own. It shares most field names with
 * KtbxXsBean and adds jyzt, which KtbxJjfBean also holds. KtbxJjfBean keeps a list of these beside
 * its KtbxXsBean list.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtbxXsJcBean {
    private String rq;
    private String jc;
    private String mc;
    private String zc;
    private String xmdm;
    private String jyzt;
    private String xq;
    private String jjfbz;
    private String jsuuid;
    private String lx;

    /**
     * Every parameter is a String, so the compiler cannot catch swapped positions; passing jc
     * before rq, for example, would store each value in the other's field. No no-arg constructor
     * exists, so every instance is built with all ten values.
     */
    public KtbxXsJcBean(String rq, String jc, String mc, String zc, String xmdm, String jyzt, String xq, String jjfbz, String jsuuid, String lx) {
        this.rq = rq;
        this.jc = jc;
        this.mc = mc;
        this.zc = zc;
        this.xmdm = xmdm;
        this.jyzt = jyzt;
        this.xq = xq;
        this.jjfbz = jjfbz;
        this.jsuuid = jsuuid;
        this.lx = lx;
    }

    public String getJc() {
        return jc;
    }

    public String getJjfbz() {
        return jjfbz;
    }

    public String getJsuuid() {
        return jsuuid;
    }

    public String getJyzt() {
        return jyzt;
    }

    public String getLx() {
        return lx;
    }

    public String getMc() {
        return mc;
    }

    public String getRq() {
        return rq;
    }

    public String getXmdm() {
        return xmdm;
    }

    public String getXq() {
        return xq;
    }

    public String getZc() {
        return zc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJjfbz(String jjfbz) {
        this.jjfbz = jjfbz;
    }

    public void setJsuuid(String jsuuid) {
        this.jsuuid = jsuuid;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setXmdm(String xmdm) {
        this.xmdm = xmdm;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }
}
