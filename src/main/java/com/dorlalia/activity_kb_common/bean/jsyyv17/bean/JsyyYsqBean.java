/*
 * Holds one record of twenty-three String fields, each with a getter and setter, with no logic
 * between storing and reading them. Because every field is text, values such as ksrq, jsrq and
 * sqrq, or hdrssx and hdrsxx, are kept exactly as given and never parsed or compared here. Fields
 * left unset read as null. JsyyYsqList collects these records in a list.
 */
package com.dorlalia.activity_kb_common.bean.jsyyv17.bean;

public class JsyyYsqBean {

    private String fjmc;
    private String hddm;
    private String hdlx;
    private String hdmc;
    private String hdnr;
    /**
     * hdrssx and hdrsxx are separate Strings; no ordering between them is checked here.
     */
    private String hdrssx;
    private String hdrsxx;
    private String jc;
    /**
     * jsrq and ksrq are stored independently as text, so nothing here ensures one precedes the
     * other; callers comparing them must parse them first.
     */
    private String jsrq;
    private String ksrq;
    /**
     * lshd_id and status_name contain underscores, so their accessors (getLshd_id, getStatus_name)
     * keep the underscore in the property name.
     */
    private String lshd_id;
    private String lxdh;
    private String lxr;
    private String shr;
    private String shyj;
    private String sqr;
    private String sqrq;
    private String status_name;
    private String xdmtsb;
    /**
     * jc and ysjc are separate Strings; setting one leaves the other as it was.
     */
    private String ysjc;
    /**
     * zc and zcxl are stored as independent text values, with no format check.
     */
    private String zc;
    private String zcxl;
    private String zwmc;

    public String getFjmc() {
        return fjmc;
    }

    public String getHddm() {
        return hddm;
    }

    public String getHdlx() {
        return hdlx;
    }

    public String getHdmc() {
        return hdmc;
    }

    public String getHdnr() {
        return hdnr;
    }

    public String getHdrssx() {
        return hdrssx;
    }

    public String getHdrsxx() {
        return hdrsxx;
    }

    public String getJc() {
        return jc;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getLshd_id() {
        return lshd_id;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    public String getShr() {
        return shr;
    }

    public String getShyj() {
        return shyj;
    }

    public String getSqr() {
        return sqr;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getXdmtsb() {
        return xdmtsb;
    }

    public String getYsjc() {
        return ysjc;
    }

    public String getZc() {
        return zc;
    }

    public String getZcxl() {
        return zcxl;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public void setHddm(String hddm) {
        this.hddm = hddm;
    }

    public void setHdlx(String hdlx) {
        this.hdlx = hdlx;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public void setHdnr(String hdnr) {
        this.hdnr = hdnr;
    }

    public void setHdrssx(String hdrssx) {
        this.hdrssx = hdrssx;
    }

    public void setHdrsxx(String hdrsxx) {
        this.hdrsxx = hdrsxx;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    /**
     * Any String, including null or empty, is stored unchanged.
     */
    public void setLshd_id(String lshd_id) {
        this.lshd_id = lshd_id;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setShr(String shr) {
        this.shr = shr;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setXdmtsb(String xdmtsb) {
        this.xdmtsb = xdmtsb;
    }

    public void setYsjc(String ysjc) {
        this.ysjc = ysjc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZcxl(String zcxl) {
        this.zcxl = zcxl;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }
}
