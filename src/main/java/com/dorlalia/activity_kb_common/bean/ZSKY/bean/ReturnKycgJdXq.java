/*
 * Carries a list of records, each a ResultsetBean of string fields plus two nested lists, and
 * turns one record into ordered label/value Item pairs through getTabValue. Setters fill the
 * fields. getTabValue reads them at the moment it is called and builds a fresh list each time. The
 * outer class holds the record list and adds no logic of its own.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;
import java.util.List;

public class ReturnKycgJdXq {

    /**
     * Stays null until assigned; getResultset returns this same list object, so changes made
     * through either side show up in both.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested, so a record can be built and filled without any outer ReturnKycgJdXq
     * instance. Every field starts as null, and nothing here checks or converts the strings, so
     * dates, counts and ranks stay in whatever text form they arrive in.
     */
    public static class ResultsetBean {

        private String bxpm;
        /**
         * bz and cgdm are set and read only through their accessors; getTabValue emits no row for
         * either.
         */
        private String bz;
        private String cgdm;
        private String cgjj;
        private String cgmc;
        private String djh;
        private String djrq;
        private String dwzs;
        private String jddw;
        private String jdjb;
        private String jdjl;
        private String jdrq;
        private String jdxs;
        private String jdzsh;
        private String sfyy;
        private String xgxm;
        private String xkfl1;
        private String xkfl2;
        private String xkml;
        /**
         * Both nested lists keep the references passed to their setters and are not part of
         * getTabValue's output.
         */
        private List<FjsetBean> fjset;
        private List<ZzsetBean> zzset;

        /**
         * Builds a new list of 16 Items in a fixed order. Most values are the raw fields, so a
         * field never set yields an Item whose value is null, but the merged classification row is
         * never null. Each call allocates a new ArrayList, so a caller may change the returned
         * list without touching this record or any earlier list.
         */
        public List<Item> getTabValue() {

            List<Item> list = new ArrayList<Item>();

            list.add(new Item("成果名称", cgmc));
            list.add(new Item("学科门类", xkml));
            list.add(new Item("相关项目", xgxm));
            // A null xkfl2 leaves only xkfl1, the same as a blank
            // one. A blank xkfl2 leaves only xkfl1: "A" with "B" gives "A-B", and
            // "A" with "  " gives "A". xkfl2 is appended untrimmed, so " B" gives "A- B". A null
            // xkfl1 gives "".
            list.add(new Item("学科分类", (xkfl1 != null ? xkfl1 : "") + (xkfl2 != null && xkfl2.trim().length() > 0 ? "-" + xkfl2 : "")));
            // From here on each value is passed through as stored, with no trimming or null check.
            list.add(new Item("鉴定单位", jddw));
            list.add(new Item("单位总数", dwzs));
            list.add(new Item("本校排名", bxpm));
            list.add(new Item("鉴定级别", jdjb));
            list.add(new Item("鉴定日期", jdrq));
            list.add(new Item("鉴定形式", jdxs));
            list.add(new Item("鉴定结论", jdjl));
            list.add(new Item("是否应用", sfyy));
            list.add(new Item("鉴定证书号", jdzsh));
            list.add(new Item("登记日期", djrq));
            list.add(new Item("登记号", djh));
            // Last row; inserting or reordering rows changes the position of every later Item in
            // the returned list.
            list.add(new Item("成果简介", cgjj));

//            成果名称、学科门类、相关项目、学科分类、鉴定单位、单位总数、本校排名、鉴定级别、鉴定日期、鉴定形式、
//            鉴定结论、是否应用、鉴定证书号、登记日期、登记号、成果简介
            return list;
        }

        public String getBxpm() {
            return bxpm;
        }

        public void setBxpm(String bxpm) {
            this.bxpm = bxpm;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getCgdm() {
            return cgdm;
        }

        public void setCgdm(String cgdm) {
            this.cgdm = cgdm;
        }

        public String getCgjj() {
            return cgjj;
        }

        public void setCgjj(String cgjj) {
            this.cgjj = cgjj;
        }

        public String getCgmc() {
            return cgmc;
        }

        public void setCgmc(String cgmc) {
            this.cgmc = cgmc;
        }

        public String getDjh() {
            return djh;
        }

        public void setDjh(String djh) {
            this.djh = djh;
        }

        public String getDjrq() {
            return djrq;
        }

        public void setDjrq(String djrq) {
            this.djrq = djrq;
        }

        public String getDwzs() {
            return dwzs;
        }

        public void setDwzs(String dwzs) {
            this.dwzs = dwzs;
        }

        public String getJddw() {
            return jddw;
        }

        public void setJddw(String jddw) {
            this.jddw = jddw;
        }

        public String getJdjb() {
            return jdjb;
        }

        public void setJdjb(String jdjb) {
            this.jdjb = jdjb;
        }

        public String getJdjl() {
            return jdjl;
        }

        public void setJdjl(String jdjl) {
            this.jdjl = jdjl;
        }

        public String getJdrq() {
            return jdrq;
        }

        public void setJdrq(String jdrq) {
            this.jdrq = jdrq;
        }

        public String getJdxs() {
            return jdxs;
        }

        public void setJdxs(String jdxs) {
            this.jdxs = jdxs;
        }

        public String getJdzsh() {
            return jdzsh;
        }

        public void setJdzsh(String jdzsh) {
            this.jdzsh = jdzsh;
        }

        public String getSfyy() {
            return sfyy;
        }

        public void setSfyy(String sfyy) {
            this.sfyy = sfyy;
        }

        public String getXgxm() {
            return xgxm;
        }

        public void setXgxm(String xgxm) {
            this.xgxm = xgxm;
        }

        public String getXkfl1() {
            return xkfl1;
        }

        public void setXkfl1(String xkfl1) {
            this.xkfl1 = xkfl1;
        }

        public String getXkfl2() {
            return xkfl2;
        }

        public void setXkfl2(String xkfl2) {
            this.xkfl2 = xkfl2;
        }

        public String getXkml() {
            return xkml;
        }

        public void setXkml(String xkml) {
            this.xkml = xkml;
        }

        /**
         * Returns the stored list itself, or null if never set; getZzset behaves the same way.
         */
        public List<FjsetBean> getFjset() {
            return fjset;
        }

        public void setFjset(List<FjsetBean> fjset) {
            this.fjset = fjset;
        }

        public List<ZzsetBean> getZzset() {
            return zzset;
        }

        public void setZzset(List<ZzsetBean> zzset) {
            this.zzset = zzset;
        }

    }
}
