/*
 * Holds six strings for one picture entry, including a full url and a smallUrl. The constructor
 * sets them all.
 */
package com.dorlalia.activity_kb_common.bean;

public class XxhdPicBean {
    private String fjdm ;
    private String fjdz ;
    private String fjmc ;
    private String sxh ;
    private String url ;
    private String smallUrl;

    /**
     * Parameter order is fjdz, fjmc, sxh, fjdm, url, smallUrl, which differs from field order.
     * Since every argument is a String, the compiler will not catch a swapped pair.
     */
    public XxhdPicBean(String fjdz, String fjmc, String sxh, String fjdm, String url, String smallUrl) {
        super();
        this.fjdz = fjdz;
        this.fjmc = fjmc;
        this.sxh = sxh;
        this.fjdm = fjdm;
        this.url = url;
        this.smallUrl = smallUrl;
    }

    public String getFjdm() {
        return fjdm;
    }

    public String getFjdz() {
        return fjdz;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    /**
     * sxh is stored as text, so comparing it orders values by character ("10" before "9") rather
     * than by number.
     */
    public String getSxh() {
        return sxh;
    }

    public String getUrl() {
        return url;
    }

    public void setFjdm(String fjdm) {
        this.fjdm = fjdm;
    }

    public void setFjdz(String fjdz) {
        this.fjdz = fjdz;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
