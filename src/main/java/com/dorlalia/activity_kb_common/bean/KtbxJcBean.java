/*
 * Carries six strings, jc, rq, sub, zc, dm and add, with no logic of its own. Only the
 * six-argument constructor is declared, so Java supplies no no-arg one and every instance starts
 * with all six values given; the setters replace them later.
 */
package com.dorlalia.activity_kb_common.bean;

public class KtbxJcBean {
    private String jc;
    private String rq;
    private String sub;
    private String zc;
    private String dm;
    private String add;

    /**
     * All parameters are Strings, so a swapped pair such as rq and jc still compiles; keep the
     * declared order.
     */
    public KtbxJcBean(String jc, String rq, String sub, String zc, String dm, String add) {
        this.jc = jc;
        this.rq = rq;
        this.sub = sub;
        this.zc = zc;
        this.dm = dm;
        this.add = add;
    }

    public String getAdd() {
        return add;
    }

    public String getDm() {
        return dm;
    }

    public String getJc() {
        return jc;
    }

    public String getRq() {
        return rq;
    }

    public String getSub() {
        return sub;
    }

    public String getZc() {
        return zc;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }
}
