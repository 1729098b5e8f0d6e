/*
 * Flat record of twelve String properties with plain accessors and no logic; it is the element
 * type of the jcset list in ResultJslqjc.
 */
package com.dorlalia.activity_kb_common.bean.jslqjc.bean;

public class JslqjcBean {

    /**
     * Every field is a String stored exactly as given; no format, length or range test happens
     * here. Any arithmetic or ordering on these values is left to callers, which must also allow
     * for null.
     */
    private String bb;
    private String bk;
    private String cbny;
    private String dj;
    private String isbn;
    private String jcdm;
    private String jcmc;
    private String lqrq;
    private String sl;
    /**
     * xnxqdm and xnxqmc also appear on the enclosing ResultJslqjc; nothing here forces an entry's
     * pair to match the group it sits in.
     */
    private String xnxqdm;
    private String xnxqmc;
    private String zz;

    public String getBb() {
        return bb;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }

    public String getBk() {
        return bk;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public String getCbny() {
        return cbny;
    }

    public void setCbny(String cbny) {
        this.cbny = cbny;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getJcdm() {
        return jcdm;
    }

    public void setJcdm(String jcdm) {
        this.jcdm = jcdm;
    }

    public String getJcmc() {
        return jcmc;
    }

    public void setJcmc(String jcmc) {
        this.jcmc = jcmc;
    }

    public String getLqrq() {
        return lqrq;
    }

    public void setLqrq(String lqrq) {
        this.lqrq = lqrq;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }
}
