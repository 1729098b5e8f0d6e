/*
 * Holds one schedule-style record as twelve String fields with plain getters and setters;
 * ReturnZbktSkbjBean carries a list of these. rq, xinq, jc and zc are separate Strings, so nothing
 * in this class keeps them consistent with one another.
 */
package com.dorlalia.activity_kb_common.bean.zbkt.bean;

public class ZbktSkbjBean {

    private String rq;//日期
    private String xinq;//星期
    private String jsgh;//教师工号
    private String kcyhdm;//授课班级编号
    private String jsxm;//教师姓名
    private String jc;//节次
    /**
     * beginTime and endTime are stored as given, with no parsing or order check, in the same way
     * ZbktBean keeps its times.
     */
    private String beginTime;//开始时间
    private String endTime;//结束时间
    private String kcdm;//课程编号
    private String zc;//周次
    private String kcmc;//课程名称
    /**
     * Kept as a plain String; this class does no URL parsing or check.
     */
    private String liveUrl;//直播地址

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getJc() {
        return jc;
    }

    public String getJsgh() {
        return jsgh;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKcyhdm() {
        return kcyhdm;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getRq() {
        return rq;
    }

    public String getXinq() {
        return xinq;
    }

    public String getZc() {
        return zc;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJsgh(String jsgh) {
        this.jsgh = jsgh;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKcyhdm(String kcyhdm) {
        this.kcyhdm = kcyhdm;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setXinq(String xinq) {
        this.xinq = xinq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }
}
