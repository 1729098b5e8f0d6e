/*
 * Holds one exam-arrangement entry as plain strings, plus display and sort state: a start Date, an
 * over flag, a millisecond gap and a paixu key. Two constructors fill two different field sets.
 * The second takes the same fields as KsdjsCusBean.ResultBean, while most arguments of the first
 * match the fields of KsdjsNewBean.SysBean.ResultBean. The class is also its own Comparator and
 * orders entries by their paixu strings digit by digit. compare never reads its own instance, so
 * any instance can be passed as the comparator when sorting a list.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.Comparator;
import java.util.Date;

/**
 * 考试安排查询列表
 */
public class KsapItemNewBean implements Comparator {
    private String day;
    private String hour;
    private String minu;


    private String iszdy;//是否自定义
    private String dm;
    private String kcmc;
    private String xf;
    private String ksxz;
    private String khfs;
    private String lc;
    private String kssj;
    private String kssjqs;
    private String kssjjs;
    private String ksdd;
    private String zwh;
    private String xnxq;
    private String xnxqname;

    /**
     * These start non-null: paixu starts as "0" so compare can read it on a bean that never had
     * setPaixu called, and the other three start as empty strings rather than null.
     */
    private String djs = "", paixu = "0", ywxz = "", ywxzfs = "";

    private Date Starttime;// 开始时间
    private String isOver;//考试是否过期
    private Long diff = 0L;//考试时间和当前时间间隔毫秒数


    /**
     * Leaves every field without an initializer at null; fields are then filled through the
     * setters.
     */
    public KsapItemNewBean() {
    }

    /**
     * Fills the form of an entry that carries one kssj string, leaving dm, kssjqs and kssjjs null.
     * All arguments are Strings, so a wrong order still compiles; keep ksxz before khfs and ksdd
     * before zwh.
     */
    public KsapItemNewBean(String iszdy, String kcmc, String xf,  String ksxz,String khfs, String lc, String kssj, String ksdd,String zwh, String xnxq, String xnxqname) {
        this.iszdy = iszdy;
        this.kcmc = kcmc;
        this.xf = xf;
        this.ksxz = ksxz;
        this.khfs=khfs;
        this.lc = lc;
        this.kssj = kssj;
        this.ksdd = ksdd;
        this.zwh = zwh;
        this.xnxq = xnxq;
        this.xnxqname = xnxqname;
    }

    /**
     * Fills the form that carries a kssjqs to kssjjs pair instead of one kssj; xf, ksxz, khfs, lc,
     * kssj and zwh stay null.
     */
    public KsapItemNewBean(String iszdy, String dm, String kcmc, String kssjqs,String kssjjs,String ksdd, String xnxq, String xnxqname) {
        this.iszdy = iszdy;
        this.dm=dm;
        this.kcmc = kcmc;
        this.kssjqs = kssjqs;
        this.kssjjs = kssjjs;
        this.ksdd = ksdd;
        this.xnxq = xnxq;
        this.xnxqname = xnxqname;
    }

    /**
     * 实现接口compare方法，按paixu逐位比较
     * 按照自定义的排序规则重新比较，用于重新排序
     */
    @Override
    public int compare(Object o, Object t1) {
        // Both arguments are cast, so sorting a collection that holds anything other than
        // KsapItemNewBean throws ClassCastException.
        KsapItemNewBean usual = (KsapItemNewBean) o;
        KsapItemNewBean firstUsual = (KsapItemNewBean) t1;
        // Only paixu takes part in the order; a null paixu, possible after setPaixu(null), throws
        // NullPointerException in the loop below.
        String user = usual.getPaixu();
        String firstUser = firstUsual.getPaixu();

        // This walks the shorter key's length. For example, "0312" against "0320" differs first
        // at index 2, where 1 < 2 gives -1. When one key is a prefix of the other, the shorter key
        // sorts first, so "03" against "0312" gives a negative result.
        for (int i = 0; i < Math.min(user.length(), firstUser.length()); i++) {
            // Each character is parsed as a one-digit int, so a paixu holding a non-digit such as
            // a letter or a space throws NumberFormatException; for the characters 0 to 9 this
            // gives the same order as comparing the chars directly.
            if (Integer.parseInt("" + user.charAt(i)) < Integer.parseInt("" + firstUser.charAt(i))) {
                return -1;
            }
            if (Integer.parseInt("" + user.charAt(i)) > Integer.parseInt("" + firstUser.charAt(i))) {
                return 1;
            }
        }
        // Equal prefixes fall through to the length difference: "12" against "12" gives 0, and
        // "12" against "123" gives -1.
        return user.length() - firstUser.length();
    }

    public String getDay() {
        return day;
    }

    public Long getDiff() {
        return diff;
    }

    public String getDjs() {
        return djs;
    }

    public String getDm() {
        return dm;
    }

    public String getHour() {
        return hour;
    }

    public String getIsOver() {
        return isOver;
    }

    public String getIszdy() {
        return iszdy;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getKsdd() {
        return ksdd;
    }

    public String getKssj() {
        return kssj;
    }

    public String getKssjjs() {
        return kssjjs;
    }

    public String getKssjqs() {
        return kssjqs;
    }

    public String getKsxz() {
        return ksxz;
    }

    public String getLc() {
        return lc;
    }

    public String getMinu() {
        return minu;
    }

    public String getPaixu() {
        return paixu;
    }

    public Date getStarttime() {
        return Starttime;
    }

    public String getXf() {
        return xf;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXnxqname() {
        return xnxqname;
    }

    public String getYwxz() {
        return ywxz;
    }

    public String getYwxzfs() {
        return ywxzfs;
    }

    public String getZwh() {
        return zwh;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDiff(Long diff) {
        this.diff = diff;
    }

    public void setDjs(String djs) {
        this.djs = djs;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }

    public void setIszdy(String iszdy) {
        this.iszdy = iszdy;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setKssjjs(String kssjjs) {
        this.kssjjs = kssjjs;
    }

    public void setKssjqs(String kssjqs) {
        this.kssjqs = kssjqs;
    }

    public void setKsxz(String ksxz) {
        this.ksxz = ksxz;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public void setMinu(String minu) {
        this.minu = minu;
    }

    public void setPaixu(String paixu) {
        this.paixu = paixu;
    }

    /**
     * The field is spelled Starttime with a capital S, so it differs from the parameter and needs
     * no this. prefix.
     */
    public void setStarttime(Date starttime) {
        Starttime = starttime;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXnxqname(String xnxqname) {
        this.xnxqname = xnxqname;
    }

    public void setYwxz(String ywxz) {
        this.ywxz = ywxz;
    }

    public void setYwxzfs(String ywxzfs) {
        this.ywxzfs = ywxzfs;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }

    @Override
    public String toString() {
        // Covers the display fields but leaves out paixu, diff, ywxz and ywxzfs.
        return "KsapItemNewBean{" +
                "iszdy='" + iszdy + '\'' +
                ", dm='" + dm + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", xf='" + xf + '\'' +
                ", ksxz='" + ksxz + '\'' +
                ", khfs='" + khfs + '\'' +
                ", lc='" + lc + '\'' +
                ", kssj='" + kssj + '\'' +
                ", kssjqs='" + kssjqs + '\'' +
                ", kssjjs='" + kssjjs + '\'' +
                ", ksdd='" + ksdd + '\'' +
                ", zwh='" + zwh + '\'' +
                ", xnxq='" + xnxq + '\'' +
                ", xnxqname='" + xnxqname + '\'' +
                ", day='" + day + '\'' +
                ", hour='" + hour + '\'' +
                ", minu='" + minu + '\'' +
                ", Starttime=" + Starttime +
                ", isOver='" + isOver + '\'' +
                ", djs='" + djs + '\'' +
                '}';
    }
}
