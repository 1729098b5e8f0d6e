/*
 * Top-level holder of nine string fields and a list of ZspjTjJson entries, which nest
 * YjzbSetBeanTj and then EjzbSetBeanTj. No constructor is declared, so every field is null until
 * its setter runs, and setters store values as given with no checks or trimming. The list is held
 * as the caller's own object, so later changes to it by the caller show up here.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.List;

public class ZspjZztjJson {
    private String userid;
    private String usertype;
    private String xnxq;
    private String pjlcdm;
    private String kcdm;
    private String jsdm;
    private String pjlxdm;
    private String pjztdm;
    private String skbjdm;
    /**
     * A null list and an empty list are both kept as given; nothing here tells them apart.
     */
    private List<ZspjTjJson> pjnrSet;

    public String getJsdm() {
        return jsdm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getPjlcdm() {
        return pjlcdm;
    }

    public String getPjlxdm() {
        return pjlxdm;
    }

    public List<ZspjTjJson> getPjnrSet() {
        return pjnrSet;
    }

    public String getPjztdm() {
        return pjztdm;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public void setPjlxdm(String pjlxdm) {
        this.pjlxdm = pjlxdm;
    }

    public void setPjnrSet(List<ZspjTjJson> pjnrSet) {
        this.pjnrSet = pjnrSet;
    }

    public void setPjztdm(String pjztdm) {
        this.pjztdm = pjztdm;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    /**
     * Fields print inside quotes; pjnrSet goes through List.toString, and since ZspjTjJson
     * declares no toString, each element appears as its class name and hash code rather than its
     * contents.
     */
    @Override
    public String toString() {
        return "ZspjZztjJson{" +
                "userid='" + userid + '\'' +
                ", usertype='" + usertype + '\'' +
                ", xnxq='" + xnxq + '\'' +
                ", pjlcdm='" + pjlcdm + '\'' +
                ", kcdm='" + kcdm + '\'' +
                ", jsdm='" + jsdm + '\'' +
                ", pjlxdm='" + pjlxdm + '\'' +
                ", pjztdm='" + pjztdm + '\'' +
                ", pjnrSet=" + pjnrSet +
                '}';
    }
}
