/*
 * Holds twelve Strings in one flat record. Values come in through a single twelve-argument
 * constructor and can be replaced one at a time with the setters; getters return them unchanged.
 * All twelve field names also appear in JkapNewBean, which adds more fields and an ordering by
 * kssj.
 */
package com.dorlalia.activity_kb_common.bean.jkap.bean;

public class JkapBean {
    private String xnxq;
    private String xnxqname;
    private String kssj;
    private String kcmc;
    private String ksdd;
    private String kslc;
    private String kspc;
    private String ksrs;
    private String jklb;
    private String ksbj;
    private String cddw;
    private String cddwdz;

    /**
     * Because a constructor is declared, there is no no-argument constructor. All twelve
     * parameters are Strings taken by position, so swapping two arguments still compiles and
     * stores values in the wrong fields; the order is xnxq, xnxqname, kssj, kcmc, ksdd, kslc,
     * kspc, ksrs, jklb, ksbj, cddw, cddwdz.
     */
    public JkapBean (String xnxq,String xnxqname,String kssj,String kcmc,String ksdd,String kslc,String kspc,
                     String ksrs,String jklb,String ksbj ,String cddw,String cddwdz){
        this.xnxq=xnxq;
        this.xnxqname=xnxqname;
        this.kssj=kssj;
        this.kcmc=kcmc;
        this.ksdd=ksdd;
        this.kslc=kslc;
        this.kspc=kspc;
        this.ksrs=ksrs;
        this.jklb=jklb;
        this.ksbj=ksbj;
        this.cddw=cddw;
        this.cddwdz=cddwdz;
    }

    /**
     * Getters and setters are plain field access: null and any text are stored and returned as
     * given.
     */
    public String getCddw() {
        return cddw;
    }

    public String getCddwdz() {
        return cddwdz;
    }

    public String getJklb() {
        return jklb;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKsbj() {
        return ksbj;
    }

    public String getKsdd() {
        return ksdd;
    }

    public String getKslc() {
        return kslc;
    }

    public String getKspc() {
        return kspc;
    }

    public String getKsrs() {
        return ksrs;
    }

    public String getKssj() {
        return kssj;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXnxqname() {
        return xnxqname;
    }

    public void setCddw(String cddw) {
        this.cddw = cddw;
    }

    public void setCddwdz(String cddwdz) {
        this.cddwdz = cddwdz;
    }

    public void setJklb(String jklb) {
        this.jklb = jklb;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKsbj(String ksbj) {
        this.ksbj = ksbj;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public void setKslc(String kslc) {
        this.kslc = kslc;
    }

    public void setKspc(String kspc) {
        this.kspc = kspc;
    }

    public void setKsrs(String ksrs) {
        this.ksrs = ksrs;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXnxqname(String xnxqname) {
        this.xnxqname = xnxqname;
    }
}
