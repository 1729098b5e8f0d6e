/*
 * Holds four strings (gwmc, id, jssj and kssj), each null until its setter is called. No toString
 * is declared, so printing an instance gives Object's class-name-and-hash form.
 */
package com.dorlalia.activity_kb_common.bean;

public class Gwmcbean {
    private String gwmc;
    private String id;
    private String jssj;
    private String kssj;

    public Gwmcbean() {
    }

    public String getGwmc() {
        return gwmc;
    }

    public String getId() {
        return id;
    }

    public String getJssj() {
        return jssj;
    }

    public String getKssj() {
        return kssj;
    }

    public void setGwmc(String gwmc) {
        this.gwmc = gwmc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }
}
