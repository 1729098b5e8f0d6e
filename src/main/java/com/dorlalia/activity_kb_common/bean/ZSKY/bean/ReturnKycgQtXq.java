/*
 * Carries a list of records, each a ResultsetBean with twelve string fields and two nested lists.
 * getTabValue turns one record into ten labelled Item pairs in a fixed order. Setters fill the
 * fields, and getTabValue reads them when it runs and builds a new list on each call.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;
import java.util.List;

public class ReturnKycgQtXq {

    /**
     * Null until assigned; get and set share the list by reference.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested and independent of any outer instance; all fields start as null and hold raw
     * strings.
     */
    public static class ResultsetBean {

        /**
         * cgdm is the only string field with no row in getTabValue; it is reached through its
         * accessors alone.
         */
        private String cgdm;
        private String cgjb;
        private String cgjj;
        private String cgmc;
        private String cgxs;
        private String fbmt;
        private String hdrq;
        private String xgxm;
        private String xkfl1;
        private String xkfl2;
        private String xkml;
        private String zs;
        /**
         * Stored as passed to the setters and not used by getTabValue.
         */
        private List<FjsetBean> fjset;
        private List<ZzsetBean> zzset;

        /**
         * Returns ten Items, and a caller can change the list without affecting this record. The
         * merged subject row is never null, so an unset record still yields a non-null value at
         * that position, while every other row can carry null.
         */
        public List<Item> getTabValue() {

            List<Item> list = new ArrayList<Item>();

            // Row order here starts with xkml, unlike the other detail classes; the position of
            // each Item is fixed by the order of these calls.
            list.add(new Item("学科门类", xkml));
            list.add(new Item("成果名称", cgmc));
            list.add(new Item("成果形式", cgxs));
            list.add(new Item("成果级别", cgjb));
            list.add(new Item("获得日期", hdrq));
            list.add(new Item("发表媒体", fbmt));
            list.add(new Item("相关项目", xgxm));
            // A null xkfl2 is treated like a blank one. "A" with "B" gives "A-B", and "A" with
            // "  " gives "A". A null
            // xkfl1 gives "".
            list.add(new Item("学科分类", (xkfl1 != null ? xkfl1 : "") + (xkfl2 != null && xkfl2.trim().length() > 0 ? "-" + xkfl2 : "")));
            // Remaining rows pass their values through as stored, null included.
            list.add(new Item("字数", zs));
            list.add(new Item("成果简介", cgjj));

//            学科门类、成果名称、成果形式、成果级别、获得日期、发表媒体、相关项目、学科分类、字数、成果简介
            return list;
        }

        public String getCgdm() {
            return cgdm;
        }

        public void setCgdm(String cgdm) {
            this.cgdm = cgdm;
        }

        public String getCgjb() {
            return cgjb;
        }

        public void setCgjb(String cgjb) {
            this.cgjb = cgjb;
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

        public String getCgxs() {
            return cgxs;
        }

        public void setCgxs(String cgxs) {
            this.cgxs = cgxs;
        }

        public String getFbmt() {
            return fbmt;
        }

        public void setFbmt(String fbmt) {
            this.fbmt = fbmt;
        }

        public String getHdrq() {
            return hdrq;
        }

        public void setHdrq(String hdrq) {
            this.hdrq = hdrq;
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

        public String getZs() {
            return zs;
        }

        public void setZs(String zs) {
            this.zs = zs;
        }

        /**
         * Returns the stored list, or null if never set.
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
