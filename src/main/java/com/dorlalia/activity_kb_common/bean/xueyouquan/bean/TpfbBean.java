/*
 * Plain record of eleven Strings plus a list of XxBean items, with getters and setters only.
 * Because XxBean has no no-argument constructor, Java code filling xx must build each entry with
 * new XxBean(xxdm, xxnr).
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class TpfbBean {

    private String bjdm;
    private String bt;
    private String jsdm;
    private String jsxm;
    private String kinds;
    private String tpjssj;
    /**
     * tpkssj and tpjssj are separate Strings; nothing here checks any relation between them or
     * that either is set.
     */
    private String tpkssj;
    private String type;
    private String xnxq;
    /**
     * Holds the caller's list reference, so later changes to that list show up here.
     */
    private List<XxBean> xx;
    /**
     * This xxdm is a separate field from the xxdm inside each XxBean in xx; nothing keeps them in
     * step.
     */
    private String xxdm;
    private String yhzh;

    public String getBjdm() {
        return bjdm;
    }

    public String getBt() {
        return bt;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getKinds() {
        return kinds;
    }

    public String getTpjssj() {
        return tpjssj;
    }

    public String getTpkssj() {
        return tpkssj;
    }

    public String getType() {
        return type;
    }

    public String getXnxq() {
        return xnxq;
    }

    public List<XxBean> getXx() {
        return xx;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public void setTpjssj(String tpjssj) {
        this.tpjssj = tpjssj;
    }

    public void setTpkssj(String tpkssj) {
        this.tpkssj = tpkssj;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXx(List<XxBean> xx) {
        this.xx = xx;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
