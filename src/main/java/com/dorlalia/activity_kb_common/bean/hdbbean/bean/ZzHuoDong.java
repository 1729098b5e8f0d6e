/*
 * Holds one record made of twenty-one constructor-set strings, an ArrayList of LsHddxbean entries
 * and a flag. It also holds shzt, shyj and zjtpsize, which only their setters change. compareTo
 * orders records by hdkssj with the greatest string first. The LsHddxbean list is kept by
 * reference, so the record shares it with whoever built it. Unlike LsHddxbean, this class is not
 * Parcelable, so it cannot itself be written to a Parcel.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import java.util.ArrayList;

public class ZzHuoDong implements Comparable<ZzHuoDong>{

    private String fbruuid;
    private String needqd;
    private String fbtime;
    private String zdcyrs;
    private String hdjssj;
    private String content;
    private String isyxwbmqd;
    private String title;
    private String logourl;
    private String bmjssj;
    private String fbrxxdm;
    private String ybmrs;
    private String lastupdatetime;
    private String hdkssj;
    private String hddd;
    private String yqdrs;
    private String dm;
    private String bmkssj;
    private String fbrxm;
    private String isxzzdcyrs;
    private String isyxbm;
    /**
     * shzt and shyj start as the empty string, not null. Their getters therefore return "" on a
     * record that no setter has touched, under either constructor.
     */
    private String shzt = "";
    private String shyj = "";
    /**
     * The list is stored and returned by reference, so adding to the list returned by
     * getLsHddxbeans changes this record's list.
     */
    private ArrayList<LsHddxbean> mLsHddxbeans;
    private String flag;

    /**
     * Leaves hdkssj null, so setHdkssj must be called before sorting; shzt and shyj still hold ""
     * from their initialisers.
     */
    public ZzHuoDong() {
    }

    @Override
    public int compareTo(ZzHuoDong another) {//排序逻辑
        // The reversed receiver gives descending order. With this.hdkssj "A" and another.hdkssj
        // "B", "B".compareTo("A") is positive, so this record sorts after the other one. The
        // comparison goes character by character, and a null hdkssj on either side throws
        // NullPointerException.
        return another.hdkssj.compareTo(this.hdkssj);//时间排序
    }

    /**
     * Takes twenty-three arguments, assigned strictly by position. Twenty-two of them are String,
     * so swapping two adjacent ones compiles and stores each value in the wrong field. shzt, shyj
     * and zjtpsize are not parameters, so they keep "", "" and null.
     */
    public ZzHuoDong(String fbruuid, String needqd, String fbtime, String zdcyrs, String hdjssj, String content, String isyxwbmqd, String title, String logourl, String bmjssj, String fbrxxdm, String ybmrs, String lastupdatetime, String hdkssj, String hddd, String yqdrs, String dm, String bmkssj, String fbrxm, String isxzzdcyrs, String isyxbm,ArrayList<LsHddxbean> mLsHddxbeans,String flag) {
        this.fbruuid = fbruuid;
        this.needqd = needqd;
        this.fbtime = fbtime;
        this.zdcyrs = zdcyrs;
        this.hdjssj = hdjssj;
        this.content = content;
        this.isyxwbmqd = isyxwbmqd;
        this.title = title;
        this.logourl = logourl;
        this.bmjssj = bmjssj;
        this.fbrxxdm = fbrxxdm;
        this.ybmrs = ybmrs;
        this.lastupdatetime = lastupdatetime;
        this.hdkssj = hdkssj;
        this.hddd = hddd;
        this.yqdrs = yqdrs;
        this.dm = dm;
        this.bmkssj = bmkssj;
        this.fbrxm = fbrxm;
        this.isxzzdcyrs = isxzzdcyrs;
        this.isyxbm = isyxbm;
        this.mLsHddxbeans = mLsHddxbeans;
        this.flag= flag;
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

    public String getFlag() {
        return flag;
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

    /**
     * Returns the stored list itself, which is null when the no-argument constructor was used and
     * no setter has run.
     */
    public ArrayList<LsHddxbean> getLsHddxbeans() {
        return mLsHddxbeans;
    }

    public String getNeedqd() {
        return needqd;
    }

    public String getShyj() {
        return shyj;
    }

    public String getShzt() {
        return shzt;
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

    public void setFlag(String flag) {
        this.flag = flag;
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

    public void setLsHddxbeans(ArrayList<LsHddxbean> mLsHddxbeans) {
        this.mLsHddxbeans = mLsHddxbeans;
    }

    public void setNeedqd(String needqd) {
        this.needqd = needqd;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    /**
     * Passing null here replaces the "" default, after which getShzt returns null.
     */
    public void setShzt(String shzt) {
        this.shzt = shzt;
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

    public String getZjtpsize() {
        return zjtpsize;
    }

    public void setZjtpsize(String zjtpsize) {
        this.zjtpsize = zjtpsize;
    }

    /**
     * Declared after the methods that use it, which Java allows because the order of members does
     * not limit access from methods. It starts null under both constructors.
     */
    private String zjtpsize;


}
