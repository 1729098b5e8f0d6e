/*
 * Holds one record of fifteen string fields, filled either field by field through setters after
 * the empty constructor or all at once through the full constructor, and rendered for logging by
 * toString. No field is derived from another and no method checks its input, so whatever a caller
 * stores is exactly what the getters return.
 */
package com.dorlalia.activity_kb_common.bean;

public class RzxqDate {



    private String rzid;
    private String xsxh;
    private String xm;
    private String xb;
    private String qymc;
    private String gwmc;
    private String pjr_xn;
    private String pjnr_xn;
    private String pjsj_xn;
    private String log_content;
    private String fjmc;
    private  String sfpy;
    private  String log_date;
    private  String create_date;
    private  String fjlj;

    /**
     * Starts every field as an empty string rather than null, so a record built this way can be
     * read or concatenated before any setter runs, and toString then prints each field as ''.
     */
    public RzxqDate() {
        this.rzid = "";
        this.xsxh = "";
        this.xm = "";
        this.xb = "";
        this.qymc = "";
        this.gwmc = "";
        this.pjr_xn = "";
        this.pjnr_xn = "";
        this.pjsj_xn = "";
        this.log_content = "";
        this.fjmc = "";
        this.sfpy = "";
        this.log_date = "";
        this.create_date = "";
        this.fjlj = "";
    }

    /**
     * Parameters follow field order except that sfpy comes eleventh and fjmc twelfth, the reverse
     * of their declaration order, so callers passing values by position must keep that swap.
     * Unlike the empty constructor it stores arguments as given, so a null argument stays null and
     * prints as null in toString.
     */
    public RzxqDate(String rzid, String xsxh, String xm, String xb, String qymc, String gwmc, String pjr_xn, String pjnr_xn, String pjsj_xn, String log_content, String sfpy, String fjmc, String log_date, String create_date, String fjlj) {
        this.rzid = rzid;
        this.xsxh = xsxh;
        this.xm = xm;
        this.xb = xb;
        this.qymc = qymc;
        this.gwmc = gwmc;
        this.pjr_xn = pjr_xn;
        this.pjnr_xn = pjnr_xn;
        this.pjsj_xn = pjsj_xn;
        this.log_content = log_content;
        this.sfpy = sfpy;
        this.fjmc = fjmc;
        this.log_date = log_date;
        this.create_date = create_date;
        this.fjlj = fjlj;
    }

    /**
     * Getters return the stored reference directly; after the no-argument constructor, and before
     * any setter call, each one returns an empty string.
     */
    public String getCreate_date() {
        return create_date;
    }

    public String getFjlj() {
        return fjlj;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getGwmc() {
        return gwmc;
    }

    public String getLog_content() {
        return log_content;
    }

    public String getLog_date() {
        return log_date;
    }

    public String getPjnr_xn() {
        return pjnr_xn;
    }

    public String getPjr_xn() {
        return pjr_xn;
    }

    public String getPjsj_xn() {
        return pjsj_xn;
    }

    public String getQymc() {
        return qymc;
    }

    public String getRzid() {
        return rzid;
    }

    public String getSfpy() {
        return sfpy;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getXsxh() {
        return xsxh;
    }

    /**
     * Setters store the value unchanged with no null or format check, so passing null replaces the
     * empty-string default set by the no-argument constructor.
     */
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setFjlj(String fjlj) {
        this.fjlj = fjlj;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public void setGwmc(String gwmc) {
        this.gwmc = gwmc;
    }

    public void setLog_content(String log_content) {
        this.log_content = log_content;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }

    public void setPjnr_xn(String pjnr_xn) {
        this.pjnr_xn = pjnr_xn;
    }

    public void setPjr_xn(String pjr_xn) {
        this.pjr_xn = pjr_xn;
    }

    public void setPjsj_xn(String pjsj_xn) {
        this.pjsj_xn = pjsj_xn;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public void setRzid(String rzid) {
        this.rzid = rzid;
    }

    public void setSfpy(String sfpy) {
        this.sfpy = sfpy;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, with fjmc before sfpy, each wrapped in single quotes;
        // for a fresh no-argument instance the output reads RzxqDate{rzid='', xsxh='', ...
        // fjlj=''}.
        return "RzxqDate{" +
                "rzid='" + rzid + '\'' +
                ", xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", qymc='" + qymc + '\'' +
                ", gwmc='" + gwmc + '\'' +
                ", pjr_xn='" + pjr_xn + '\'' +
                ", pjnr_xn='" + pjnr_xn + '\'' +
                ", pjsj_xn='" + pjsj_xn + '\'' +
                ", log_content='" + log_content + '\'' +
                ", fjmc='" + fjmc + '\'' +
                ", sfpy='" + sfpy + '\'' +
                ", log_date='" + log_date + '\'' +
                ", create_date='" + create_date + '\'' +
                ", fjlj='" + fjlj + '\'' +
                '}';
    }
}
