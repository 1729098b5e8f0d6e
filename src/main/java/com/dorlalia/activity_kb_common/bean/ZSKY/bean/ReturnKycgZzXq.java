/*
 * Holds a result set of ResultsetBean records and turns one record into labelled rows for display.
 * Each record is a flat set of string fields plus FjsetBean and ZzsetBean lists. Callers fill a
 * record through its setters and then call getTabValue. That method reads fourteen of the fields
 * in a fixed order and pairs each with a Chinese label in a new Item. The other fields (bz, cgdm,
 * sfyyww, fjset and zzset) can be read only through their getters. No field is validated or
 * defaulted, so any of them may be null, and so may resultset itself.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.ArrayList;
import java.util.List;

public class ReturnKycgZzXq {

    /**
     * Outer list of records. It stays null until setResultset is called, and the getter hands back
     * the same reference rather than a copy.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * One record. Every scalar field is kept as a String, so values such as dj or zzs are not
     * parsed or range-checked here.
     */
    public static class ResultsetBean {

        private String bxpm;
        private String bz;
        private String cbny;
        private String cbs;
        private String cgdm;
        private String cip;
        private String dj;
        private String dwzs;
        private String xgxm;
        private String xkfl1;
        private String xkfl2;
        private String xkml;
        private String ywmc;
        private String zwmc;
        private String zzlx;
        private String zzs;
        /**
         * The nested lists are stored by reference exactly as given, and getTabValue does not read
         * them.
         */
        private List<FjsetBean> fjset;
        private List<ZzsetBean> zzset;
        private String isbn;
        /**
         * Has a getter and setter like the others but is never placed in the rows built by
         * getTabValue.
         */
        private String sfyyww;

        public String getIsbn() {
            return isbn;
        }

        public String getSfyyww() {
            return sfyyww;
        }

        /**
         * Builds a new list on each call, so edits to the returned list do not touch the record.
         * Rows come out in the order they are added below. A null field is passed to Item
         * unchanged rather than replaced by an empty string; only the 学科分类 row handles null
         * itself. Adding, removing or reordering an add call changes the rows every caller
         * receives.
         */
        public List<com.dorlalia.activity_kb_common.bean.Item> getTabValue(){
            List<com.dorlalia.activity_kb_common.bean.Item> list = new ArrayList<>();
            list.add(new com.dorlalia.activity_kb_common.bean.Item("中文名称",zwmc));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("英文名称",ywmc));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("学科门类",xkml));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("出版年月",cbny));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("定价",dj));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("相关项目",xgxm));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("著作类型",zzlx));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("单位总数",dwzs));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("本校排名",bxpm));
            // Joins xkfl1 and xkfl2 with a dash. A null xkfl1 becomes empty. xkfl2 is appended
            // only when it is non-null and not blank after trimming, but the appended text itself
            // is not trimmed. For example, "A" and "B" give "A-B", null and "B" give "-B", "A" and
            // "  " give "A", and two nulls give an empty string.
            list.add(new com.dorlalia.activity_kb_common.bean.Item("学科分类",(xkfl1 != null ? xkfl1 : "") + (xkfl2 != null && xkfl2.trim().length()>0?"-"+xkfl2:"")));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("出版社",cbs));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("ISBN号",isbn));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("CIP号",cip));
            list.add(new com.dorlalia.activity_kb_common.bean.Item("总字数",zzs));
            return list;
        }

        public String getBxpm() {
            return bxpm;
        }

        public String getBz() {
            return bz;
        }

        public String getCbny() {
            return cbny;
        }

        public String getCbs() {
            return cbs;
        }

        public String getCgdm() {
            return cgdm;
        }

        public String getCip() {
            return cip;
        }

        public String getDj() {
            return dj;
        }

        public String getDwzs() {
            return dwzs;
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

        public String getYwmc() {
            return ywmc;
        }

        public String getZwmc() {
            return zwmc;
        }

        public String getZzlx() {
            return zzlx;
        }

        public String getZzs() {
            return zzs;
        }

        public List<FjsetBean> getFjset() {
            return fjset;
        }

        public List<ZzsetBean> getZzset() {
            return zzset;
        }

        public void setBxpm(String bxpm) {
            this.bxpm = bxpm;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setCbny(String cbny) {
            this.cbny = cbny;
        }

        public void setCbs(String cbs) {
            this.cbs = cbs;
        }

        public void setCgdm(String cgdm) {
            this.cgdm = cgdm;
        }

        public void setCip(String cip) {
            this.cip = cip;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public void setDwzs(String dwzs) {
            this.dwzs = dwzs;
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

        public void setYwmc(String ywmc) {
            this.ywmc = ywmc;
        }

        public void setZwmc(String zwmc) {
            this.zwmc = zwmc;
        }

        public void setZzlx(String zzlx) {
            this.zzlx = zzlx;
        }

        public void setZzs(String zzs) {
            this.zzs = zzs;
        }

        public void setFjset(List<FjsetBean> fjset) {
            this.fjset = fjset;
        }

        public void setZzset(List<ZzsetBean> zzset) {
            this.zzset = zzset;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public void setSfyyww(String sfyyww) {
            this.sfyyww = sfyyww;
        }

    }

}
