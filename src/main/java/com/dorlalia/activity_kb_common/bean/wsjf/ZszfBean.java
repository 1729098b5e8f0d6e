/*
 * Mutable holder mixing an org.json JSONArray, string codes and amounts, and a list of jffsitemDTO
 * entries under zflxs. Four strings, payway, paywaymc, rq and qdzt, start as empty strings while
 * the rest start null, so reading them before any setter gives "" for those four and null for the
 * others. The JSONArray and the list are stored and returned by reference.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

import java.util.List;

import org.json.JSONArray;

public class ZszfBean {
    /**
     * Unlike the other fields this is an org.json object, not a String, so changes made through
     * the returned array are seen by later calls to getArray.
     */
    private JSONArray array;
    private String groupdm;
    private String itemdm;
    private String funcid;
    private String payway="";
    private String paywaymc ="";
    private String ddms;
    private String hjje;
    private String rq="";
    private String qdzt="";

    public JSONArray getArray() {
        return array;
    }

    public String getDdms() {
        return ddms;
    }

    public String getFuncid() {
        return funcid;
    }

    public String getGroupdm() {
        return groupdm;
    }

    public String getHjje() {
        return hjje;
    }

    public String getItemdm() {
        return itemdm;
    }

    public String getPayway() {
        return payway;
    }

    public String getPaywaymc() {
        return paywaymc;
    }

    public String getQdzt() {
        return qdzt;
    }

    public String getRq() {
        return rq;
    }

    public List<jffsitemDTO> getZflxs() {
        return zflxs;
    }

    /**
     * Declared after its getter but still a normal instance field; it has no initializer, so
     * getZflxs returns null until setZflxs runs.
     */
    private List<jffsitemDTO> zflxs;

    public void setArray(JSONArray array) {
        this.array = array;
    }

    public void setDdms(String ddms) {
        this.ddms = ddms;
    }

    public void setFuncid(String funcid) {
        this.funcid = funcid;
    }

    public void setGroupdm(String groupdm) {
        this.groupdm = groupdm;
    }

    public void setHjje(String hjje) {
        this.hjje = hjje;
    }

    public void setItemdm(String itemdm) {
        this.itemdm = itemdm;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setPaywaymc(String paywaymc) {
        this.paywaymc = paywaymc;
    }

    public void setQdzt(String qdzt) {
        this.qdzt = qdzt;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setZflxs(List<jffsitemDTO> zflxs) {
        this.zflxs = zflxs;
    }
}
