/*
 * Holds rows of one detail record, each with 22 String fields plus two nested lists, and turns a
 * row into a list of Item label and value pairs through getTabValue. A caller fills a
 * ResultsetBean through its setters and then calls getTabValue. That method reads the fields at
 * the moment of the call, so it must run after the setters whose values it should include.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;
import java.util.List;

public class ReturnKycgHyXq {
    /**
     * Null until set, and it is returned and stored as the same reference.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        private String bmf;
        private String bxpm;
        private String bz;
        private String cgdm;
        private String dwzs;
        private String hydd;
        private String hymc;
        private String hyrq;
        private String isbn;
        private String jlxs;
        private String lwjmc;
        private String lwlb;
        private String lwxs;
        private String xgxm;
        private String xkfl1;
        private String xkfl2;
        private String xkml;
        private String ym;
        private String ywmc;
        private String zbdw;
        private String zbgj;
        private String zwmc;
        /**
         * ZzsetBean and FjsetBean are separate types, and getTabValue reads neither list; zzset's
         * accessors come before that method while fjset's come after it.
         */
        private List<ZzsetBean> zzset;
        private List<FjsetBean> fjset;

        public String getBmf() {
            return bmf;
        }

        public String getBxpm() {
            return bxpm;
        }

        public String getBz() {
            return bz;
        }

        public String getCgdm() {
            return cgdm;
        }

        public String getDwzs() {
            return dwzs;
        }

        public String getHydd() {
            return hydd;
        }

        public String getHymc() {
            return hymc;
        }

        public String getHyrq() {
            return hyrq;
        }

        public String getIsbn() {
            return isbn;
        }

        public String getJlxs() {
            return jlxs;
        }

        public String getLwjmc() {
            return lwjmc;
        }

        public String getLwlb() {
            return lwlb;
        }

        public String getLwxs() {
            return lwxs;
        }

        public String getXgxm() {
            return xgxm;
        }

        public String getXkfl1() {
            return xkfl1;
        }

        public String getXkfl2() {
            return xkfl2;
        }

        public String getXkml() {
            return xkml;
        }

        public String getYm() {
            return ym;
        }

        public String getYwmc() {
            return ywmc;
        }

        public String getZbdw() {
            return zbdw;
        }

        public String getZbgj() {
            return zbgj;
        }

        public String getZwmc() {
            return zwmc;
        }

        public List<ZzsetBean> getZzset() {
            return zzset;
        }

        public void setBmf(String bmf) {
            this.bmf = bmf;
        }

        public void setBxpm(String bxpm) {
            this.bxpm = bxpm;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setCgdm(String cgdm) {
            this.cgdm = cgdm;
        }

        public void setDwzs(String dwzs) {
            this.dwzs = dwzs;
        }

        public void setHydd(String hydd) {
            this.hydd = hydd;
        }

        public void setHymc(String hymc) {
            this.hymc = hymc;
        }

        public void setHyrq(String hyrq) {
            this.hyrq = hyrq;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public void setJlxs(String jlxs) {
            this.jlxs = jlxs;
        }

        public void setLwjmc(String lwjmc) {
            this.lwjmc = lwjmc;
        }

        public void setLwlb(String lwlb) {
            this.lwlb = lwlb;
        }

        public void setLwxs(String lwxs) {
            this.lwxs = lwxs;
        }

        public void setXgxm(String xgxm) {
            this.xgxm = xgxm;
        }

        public void setXkfl1(String xkfl1) {
            this.xkfl1 = xkfl1;
        }

        public void setXkfl2(String xkfl2) {
            this.xkfl2 = xkfl2;
        }

        public void setXkml(String xkml) {
            this.xkml = xkml;
        }

        public void setYm(String ym) {
            this.ym = ym;
        }

        public void setYwmc(String ywmc) {
            this.ywmc = ywmc;
        }

        public void setZbdw(String zbdw) {
            this.zbdw = zbdw;
        }

        public void setZbgj(String zbgj) {
            this.zbgj = zbgj;
        }

        public void setZwmc(String zwmc) {
            this.zwmc = zwmc;
        }

        public void setZzset(List<ZzsetBean> zzset) {
            this.zzset = zzset;
        }

        /**
         * Builds a new ArrayList on each call, so callers can change the result without touching
         * the bean, and later setter calls do not alter a list already returned. It adds 19
         * entries in a fixed order, each pairing a literal label with one field value; bz, cgdm,
         * zzset and fjset are not included. Reordering the add calls changes the order every
         * caller receives.
         */
        public List<Item> getTabValue(){
            List<Item> list = new ArrayList<>();
            // Field values pass through as they are, so a null field reaches the Item constructor
            // as null; only the xkfl entry below replaces null with text.
            list.add(new Item("中文名称",zwmc));
            list.add(new Item("英文名称",ywmc));
            list.add(new Item("学科门类",xkml));
            list.add(new Item("论文类别",lwlb));
            list.add(new Item("相关项目",xgxm));
            // Joins xkfl1 and xkfl2. A null xkfl1 becomes an empty string, and a hyphen plus xkfl2
            // is appended only when xkfl2 is non-null and not blank after trim. For example, "A"
            // and "B" give "A-B", "A" and "  " give "A", null and "B" give "-B", and null and null
            // give "". xkfl2 itself is appended untrimmed, so "A" and " B" give "A- B".
            list.add(new Item("学科分类",(xkfl1 != null ? xkfl1 : "")+(xkfl2 != null && xkfl2.trim().length()>0?"-"+xkfl2:"")));
            list.add(new Item("论文形式",lwxs));
            list.add(new Item("页码",ym));
            list.add(new Item("论文集名称",lwjmc));
            list.add(new Item("会议名称",hymc));
            list.add(new Item("会议日期",hyrq));
            list.add(new Item("单位总数",dwzs));
            list.add(new Item("本校排名",bxpm));
            list.add(new Item("会议地点",hydd));
            list.add(new Item("主办国家",zbgj));
            list.add(new Item("主办单位",zbdw));
            list.add(new Item("交流形式",jlxs));
            list.add(new Item("ISBN号",isbn));
            list.add(new Item("版面费",bmf));
            return list;
        }

        /**
         * fjset has no part in getTabValue, so callers read it separately through this getter.
         */
        public List<FjsetBean> getFjset() {
            return fjset;
        }

        public void setFjset(List<FjsetBean> fjset) {
            this.fjset = fjset;
        }
    }
}
