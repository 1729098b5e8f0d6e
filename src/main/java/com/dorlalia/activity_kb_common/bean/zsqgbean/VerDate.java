/*
 * Carries four version-related strings. They are filled either by the four-argument constructor or
 * by setters, and none of them is parsed or checked.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

/**
 * 版本信息类
 */

public class VerDate {
    private String nbver;//内部版本号
    private String xsver;//显示版本号
    private String gxmsg;//版本更新信息
    private String isbx;//是否强制更新

    /**
     * Leaves all four fields null, for callers that fill them through setters.
     */
    public  VerDate(){

    }
    /**
     * All arguments are Strings, so passing them out of the order nbver, xsver, gxmsg, isbx
     * compiles fine but stores the values in the wrong fields.
     */
    public VerDate (String  nbver,String xsver,String gxmsg,String isbx){
        this.nbver = nbver;
        this.xsver = xsver;
        this.gxmsg = gxmsg;
        this.isbx = isbx;
    }

    public String getGxmsg() {
        return gxmsg;
    }

    /**
     * isbx is held as a String; no boolean conversion happens here.
     */
    public String getIsbx() {
        return isbx;
    }

    public String getNbver() {
        return nbver;
    }

    public String getXsver() {
        return xsver;
    }

    public void setGxmsg(String gxmsg) {
        this.gxmsg = gxmsg;
    }

    public void setIsbx(String isbx) {
        this.isbx = isbx;
    }

    public void setNbver(String nbver) {
        this.nbver = nbver;
    }

    public void setXsver(String xsver) {
        this.xsver = xsver;
    }

    @Override
    public String toString() {
        return "VerDate{" +
                "nbver='" + nbver + '\'' +
                ", xsver='" + xsver + '\'' +
                ", gxmsg='" + gxmsg + '\'' +
                ", isbx='" + isbx + '\'' +
                '}';
    }
}
