/*
 * Holds one entry with twelve string fields and plain accessors. It shares most field names with
 * QdjgBean and SgqdBean, but it also has jsjwd and lacks bjmc, tags, the two flags, a nested
 * record and compareTo. RetureQdzList carries a list of these together with yqdrs and zrs.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

public class QdzBean {
    private String qdjl;
    private String skqddm;
    private String xm;
    private String dm;
    private String qdjwd;
    private String qdfs;
    private String qdsj;
    private String xb;
    private String xh;
    private String qdztdm;
    /**
     * Stored beside qdjwd, but no method here compares or combines the two; each is read and
     * written on its own.
     */
    private String jsjwd;
    private String uuid;



    /**
     * No compareTo is defined, so ordering these entries by xh, as QdjgBean does, needs an
     * explicit Comparator.
     */
    public String getDm() {
        return dm;
    }

    public String getJsjwd() {
        return jsjwd;
    }

    public String getQdfs() {
        return qdfs;
    }

    public String getQdjl() {
        return qdjl;
    }

    public String getQdjwd() {
        return qdjwd;
    }

    public String getQdsj() {
        return qdsj;
    }

    public String getQdztdm() {
        return qdztdm;
    }

    public String getSkqddm() {
        return skqddm;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }


    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJsjwd(String jsjwd) {
        this.jsjwd = jsjwd;
    }

    public void setQdfs(String qdfs) {
        this.qdfs = qdfs;
    }

    public void setQdjl(String qdjl) {
        this.qdjl = qdjl;
    }

    public void setQdjwd(String qdjwd) {
        this.qdjwd = qdjwd;
    }

    public void setQdsj(String qdsj) {
        this.qdsj = qdsj;
    }

    public void setQdztdm(String qdztdm) {
        this.qdztdm = qdztdm;
    }

    public void setSkqddm(String skqddm) {
        this.skqddm = skqddm;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
