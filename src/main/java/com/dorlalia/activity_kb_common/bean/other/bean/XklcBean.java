/*
 * Plain mutable holder of eight string fields with getters and setters and no logic. Every field
 * starts null except Xnxqdm, which starts as an empty string.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class XklcBean {
    private String xklcdm;
    private String xklcmc;
    private String kssj;
    private String jssj;
    private String kssjqd;
    private String jssjqd;
    private String isZsjqdn;
    /**
     * Has the only initial value in the class, so getXnxqdm returns an empty string rather than
     * null on an instance where setXnxqdm was never called.
     */
    private String Xnxqdm="";


    public String getIsZsjqdn() {
        return isZsjqdn;
    }

    public String getJssj() {
        return jssj;
    }

    public String getJssjqd() {
        return jssjqd;
    }

    public String getKssj() {
        return kssj;
    }

    public String getKssjqd() {
        return kssjqd;
    }

    public String getXklcdm() {
        return xklcdm;
    }

    public String getXklcmc() {
        return xklcmc;
    }

    public String getXnxqdm() {
        return Xnxqdm;
    }

    public void setIsZsjqdn(String isZsjqdn) {
        this.isZsjqdn = isZsjqdn;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setJssjqd(String jssjqd) {
        this.jssjqd = jssjqd;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setKssjqd(String kssjqd) {
        this.kssjqd = kssjqd;
    }

    public void setXklcdm(String xklcdm) {
        this.xklcdm = xklcdm;
    }

    public void setXklcmc(String xklcmc) {
        this.xklcmc = xklcmc;
    }

    public void setXnxqdm(String xnxqdm) {
        // The field name is capitalised and the parameter is not, so this assignment needs no this
        // qualifier.
        Xnxqdm = xnxqdm;
    }

    /**
     * Xnxqdm is left out, so two beans that differ only in that field print identically, and logs
     * never show it.
     */
    @Override
    public String toString() {
        return "XklcBean{" +
                "xklcdm='" + xklcdm + '\'' +
                ", xklcmc='" + xklcmc + '\'' +
                ", kssj='" + kssj + '\'' +
                ", jssj='" + jssj + '\'' +
                ", kssjqd='" + kssjqd + '\'' +
                ", jssjqd='" + jssjqd + '\'' +
                ", isZsjqdn='" + isZsjqdn + '\'' +
                '}';
    }
}
