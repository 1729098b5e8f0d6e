/*
 * Carries fifteen string values for one monthly report, together with its review, as a plain
 * mutable bean. The full constructor sets every field at once. The no-argument constructor sets
 * every field to an empty string, so getters return "" instead of null until a setter stores
 * something else. toString prints every field with its name.
 */
package com.dorlalia.activity_kb_common.bean;

public class YzjxqDate {
    private String ybid;    //月报ID
    private String xsxh;    //学号
    private String xm;      //姓名
    private String xb;      //性别
    private String qymc;    //企业名称
    private String gwmc;    //岗位名称
    private String log_content; //月报内容
    private String fjmc;    //附件名称
    private String log_month;   //月份
    private String create_date; //创建时间
    private String sfpy;    //是否评阅
    private String pjr;     //评阅人
    private String pjsj;    //评阅时间
    private String pjnr;    //评语内容
    private String fjlj;    //附件路径

    /**
     * All fifteen parameters are Strings in the same order as the field declarations, so a swapped
     * argument compiles without complaint and quietly lands in the wrong field; when adding a
     * field, keep this list, the field list and toString in the same order.
     */
    public YzjxqDate(String ybid, String xsxh, String xm, String xb, String qymc, String gwmc, String log_content, String fjmc, String log_month, String create_date, String sfpy, String pjr, String pjsj, String pjnr, String fjlj) {
        this.ybid = ybid;
        this.xsxh = xsxh;
        this.xm = xm;
        this.xb = xb;
        this.qymc = qymc;
        this.gwmc = gwmc;
        this.log_content = log_content;
        this.fjmc = fjmc;
        this.log_month = log_month;
        this.create_date = create_date;
        this.sfpy = sfpy;
        this.pjr = pjr;
        this.pjsj = pjsj;
        this.pjnr = pjnr;
        this.fjlj = fjlj;
    }

    /**
     * Each field gets "" rather than null, so string operations on a freshly created instance
     * never throw NullPointerException; only a setter called with null can bring null back.
     */
    public YzjxqDate() {
        this.ybid = "";
        this.xsxh = "";
        this.xm = "";
        this.xb = "";
        this.qymc = "";
        this.gwmc = "";
        this.log_content = "";
        this.fjmc = "";
        this.log_month = "";
        this.create_date = "";
        this.sfpy = "";
        this.pjr = "";
        this.pjsj = "";
        this.pjnr = "";
        this.fjlj = "";
    }

    /**
     * The accessor names keep the underscores of the field names, such as getCreate_date and
     * getLog_month, so any code that matches properties by name must use these exact spellings.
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

    public String getLog_month() {
        return log_month;
    }

    public String getPjnr() {
        return pjnr;
    }

    public String getPjr() {
        return pjr;
    }

    public String getPjsj() {
        return pjsj;
    }

    public String getQymc() {
        return qymc;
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

    public String getYbid() {
        return ybid;
    }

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

    public void setLog_month(String log_month) {
        this.log_month = log_month;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public void setPjr(String pjr) {
        this.pjr = pjr;
    }

    public void setPjsj(String pjsj) {
        this.pjsj = pjsj;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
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

    public void setYbid(String ybid) {
        this.ybid = ybid;
    }

    /**
     * Includes log_content and pjnr in full, so the printed text grows with the report and review
     * text.
     */
    @Override
    public String toString() {
        return "YzjxqDate{" +
                "ybid='" + ybid + '\'' +
                ", xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", qymc='" + qymc + '\'' +
                ", gwmc='" + gwmc + '\'' +
                ", log_content='" + log_content + '\'' +
                ", fjmc='" + fjmc + '\'' +
                ", log_month='" + log_month + '\'' +
                ", create_date='" + create_date + '\'' +
                ", sfpy='" + sfpy + '\'' +
                ", pjr='" + pjr + '\'' +
                ", pjsj='" + pjsj + '\'' +
                ", pjnr='" + pjnr + '\'' +
                ", fjlj='" + fjlj + '\'' +
                '}';
    }
}
