/*
 * Holds one activity record as twenty-one Strings covering times, publisher, location, limits and
 * counts, with getters and setters. Its only logic is compareTo, which lets a list of these be
 * sorted by hdkssj text, largest value first.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class CjHuoDong implements Comparable<CjHuoDong>{
    /**
     * Every time field here is a String, so ordering them as text matches time order only when all
     * values share one fixed-width format.
     */
    private String bmjssj;//报名截止时间
    private String bmkssj;//报名开始时间
    private String content;//详情简介
    private String dm;//活动编码 id
    private String fbruuid;//发布人账号
    private String fbrxm;//发布人姓名
    private String fbrxxdm;//发布人学校编码
    private String fbtime;//发布时间
    private String hddd;//活动地点
    private String hdjssj;//进度条截止时间
    private String hdkssj;//进度条开始时间
    /**
     * The three is-fields hold the text "0" or "1", so they are tested with equals("1") rather
     * than as booleans.
     */
    private String isxzzdcyrs;//是否限制最大参加人数0、无、1：有
    private String isyxbm;//是否审核 0、无、1：有
    private String isyxwbmqd;//是否有线下签到 0、无、1：有
    private String lastupdatetime;//最后更新时间
    private String logourl;//logo图片地址
    private String title;//活动主题
    /**
     * ybmrs, yqdrs and zdcyrs are text; comparing counts needs Integer.parseInt, which throws
     * NumberFormatException on empty or non-digit input.
     */
    private String ybmrs;//报名人数
    private String yqdrs;//签到人数
    private String zdcyrs;//最大参加人数
    private String zjzpsize;//图片大小

    /**
     * Compares the other activity's hdkssj to this one's, reversing String order, so a sort puts
     * the largest hdkssj first. Example: with a.hdkssj = "B" and b.hdkssj = "A", a.compareTo(b) is
     * "A".compareTo("B") = -1, so a sorts ahead of b. Comparison goes character by character, so
     * "9" sorts ahead of "10". A null hdkssj on either side throws NullPointerException.
     */
    @Override
    public int compareTo(CjHuoDong cjHuoDong) {
        return cjHuoDong.hdkssj.compareTo(this.hdkssj);
    }

    public String getBmjssj() {
        return bmjssj;
    }

    public String getBmkssj() {
        return bmkssj;
    }

    public String getContent() {
        return content;
    }

    public String getDm() {
        return dm;
    }

    public String getFbruuid() {
        return fbruuid;
    }

    public String getFbrxm() {
        return fbrxm;
    }

    public String getFbrxxdm() {
        return fbrxxdm;
    }

    public String getFbtime() {
        return fbtime;
    }

    public String getHddd() {
        return hddd;
    }

    public String getHdjssj() {
        return hdjssj;
    }

    public String getHdkssj() {
        return hdkssj;
    }

    public String getIsxzzdcyrs() {
        return isxzzdcyrs;
    }

    public String getIsyxbm() {
        return isyxbm;
    }

    public String getIsyxwbmqd() {
        return isyxwbmqd;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getTitle() {
        return title;
    }

    public String getYbmrs() {
        return ybmrs;
    }

    public String getYqdrs() {
        return yqdrs;
    }

    public String getZdcyrs() {
        return zdcyrs;
    }

    public String getZjzpsize() {
        return zjzpsize;
    }

    public void setBmjssj(String bmjssj) {
        this.bmjssj = bmjssj;
    }

    public void setBmkssj(String bmkssj) {
        this.bmkssj = bmkssj;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFbruuid(String fbruuid) {
        this.fbruuid = fbruuid;
    }

    public void setFbrxm(String fbrxm) {
        this.fbrxm = fbrxm;
    }

    public void setFbrxxdm(String fbrxxdm) {
        this.fbrxxdm = fbrxxdm;
    }

    public void setFbtime(String fbtime) {
        this.fbtime = fbtime;
    }

    public void setHddd(String hddd) {
        this.hddd = hddd;
    }

    public void setHdjssj(String hdjssj) {
        this.hdjssj = hdjssj;
    }

    public void setHdkssj(String hdkssj) {
        this.hdkssj = hdkssj;
    }

    public void setIsxzzdcyrs(String isxzzdcyrs) {
        this.isxzzdcyrs = isxzzdcyrs;
    }

    public void setIsyxbm(String isyxbm) {
        this.isyxbm = isyxbm;
    }

    public void setIsyxwbmqd(String isyxwbmqd) {
        this.isyxwbmqd = isyxwbmqd;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYbmrs(String ybmrs) {
        this.ybmrs = ybmrs;
    }

    public void setYqdrs(String yqdrs) {
        this.yqdrs = yqdrs;
    }

    public void setZdcyrs(String zdcyrs) {
        this.zdcyrs = zdcyrs;
    }

    public void setZjzpsize(String zjzpsize) {
        this.zjzpsize = zjzpsize;
    }
}
