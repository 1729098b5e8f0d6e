/*
 * Holds eight string fields, all filled by a single constructor and each open to later change
 * through its setter. There is no other logic.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

public class KxmuBean {

    private String xmdm;
    private String xmmc;
    private String xmly;
    private String pzrq;
    private String xmfzrgh;
    private String xmfzrxm;
    private String zxhx;
    private String xmzt;

    /**
     * Takes the values in the order xmdm, xmmc, xmly, pzrq, xmfzrgh, xmfzrxm, zxhx, xmzt and
     * stores each as given, null included. Every parameter is a String, so swapped arguments
     * compile silently. Because this constructor is declared, there is no no-argument one, and
     * callers must supply all eight values.
     */
    public KxmuBean(String xmdm, String xmmc, String xmly, String pzrq, String xmfzrgh, String xmfzrxm, String zxhx, String xmzt) {
        this.xmdm = xmdm;
        this.xmmc = xmmc;
        this.xmly = xmly;
        this.pzrq = pzrq;
        this.xmfzrgh = xmfzrgh;
        this.xmfzrxm = xmfzrxm;
        this.zxhx = zxhx;
        this.xmzt = xmzt;
    }

    public String getPzrq() {
        return pzrq;
    }

    public void setPzrq(String pzrq) {
        this.pzrq = pzrq;
    }

    public String getXmdm() {
        return xmdm;
    }

    public void setXmdm(String xmdm) {
        this.xmdm = xmdm;
    }

    public String getXmfzrgh() {
        return xmfzrgh;
    }

    public void setXmfzrgh(String xmfzrgh) {
        this.xmfzrgh = xmfzrgh;
    }

    public String getXmfzrxm() {
        return xmfzrxm;
    }

    public void setXmfzrxm(String xmfzrxm) {
        this.xmfzrxm = xmfzrxm;
    }

    public String getXmly() {
        return xmly;
    }

    public void setXmly(String xmly) {
        this.xmly = xmly;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getXmzt() {
        return xmzt;
    }

    public void setXmzt(String xmzt) {
        this.xmzt = xmzt;
    }

    public String getZxhx() {
        return zxhx;
    }

    public void setZxhx(String zxhx) {
        this.zxhx = zxhx;
    }
}
