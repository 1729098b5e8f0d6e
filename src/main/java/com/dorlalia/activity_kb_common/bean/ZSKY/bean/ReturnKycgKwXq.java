/*
 * Carries a list of records, each a ResultsetBean of string fields and two nested lists, and
 * flattens one record into 17 labelled Item pairs through getTabValue. Setters fill the fields,
 * and getTabValue reads them when called and returns a fresh list. Two of the pairs join a primary
 * and an optional secondary value with a hyphen; every other pair copies one field unchanged.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;
import java.util.List;

public class ReturnKycgKwXq {

    /**
     * Null until assigned; the getter hands back this very list, not a copy.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested, so records exist independently of any outer instance. Every field is null
     * until its setter runs, and all values are kept as raw strings without parsing.
     */
    public static class ResultsetBean {

        private String bmf;
        private String bxpm;
        /**
         * bz and cgdm are reachable only through their accessors; getTabValue emits no row for
         * either.
         */
        private String bz;
        private String cgdm;
        private String cnkh;
        private String dwzs;
        private String fbkw1;
        private String fbkw2;
        private String fbrq;
        private String issnkh;
        private String jqy;
        private String kwjb;
        private String lwlb;
        private String xgxm;
        private String xkfl1;
        private String xkfl2;
        private String xkml;
        private String ywmc;
        private String yz;
        private String zs;
        private String zwmc;
        /**
         * The two nested lists are stored as passed in and are left out of getTabValue.
         */
        private List<FjsetBean> fjset;
        private List<ZzsetBean> zzset;

        /**
         * Returns a new ArrayList on every call, so callers may modify it freely without affecting
         * this record. Rows keep a fixed order, and single-field rows carry the field's value as
         * is, including null. The two merged rows are never null, even when both of their fields
         * are, because string concatenation always produces a String.
         */
        public List<Item> getTabValue(){

            List<Item> list = new ArrayList<Item>();

            // The order of these add calls is the order of the returned list; adding a row in
            // between moves the index of every later Item.
            list.add(new Item("中文名称",zwmc));
            list.add(new Item("英文名称",ywmc));
            list.add(new Item("学科门类",xkml));
            list.add(new Item("论文类别",lwlb));
            list.add(new Item("发表日期",fbrq));
            list.add(new Item("单位总数",dwzs));
            list.add(new Item("本校排名",bxpm));
            list.add(new Item("相关项目",xgxm));
            list.add(new Item("语种",yz));
            // xkfl2 is checked for null before it is trimmed. "A" with "B" gives "A-B", and "A"
            // with null or a blank gives "A". The
            // untrimmed xkfl2 is appended, so " B" yields "A- B".
            list.add(new Item("学科分类",(xkfl1!=null?xkfl1:"")+(xkfl2!=null&&xkfl2.trim().length()>0?"-"+xkfl2:"")));
            // Like xkfl2 above, fbkw2 is checked for null first. A null or blank fbkw2 leaves
            // fbkw1 alone: "X" with null gives "X", and "X" with "Y" gives "X-Y". A null fbkw1
            // becomes the text "null".
            list.add(new Item("发表刊物",fbkw1+(fbkw2!=null&&fbkw2.trim().length()>0?"-"+fbkw2:"")));
            // After the two merged rows, each remaining value is copied unchanged with no trim or
            // null check.
            list.add(new Item("刊物级别",kwjb));
            list.add(new Item("CN刊号",cnkh));
            list.add(new Item("ISSN刊号",issnkh));
            list.add(new Item("版面费",bmf));
            list.add(new Item("字数",zs));
            // Final row; the list ends up with 17 Items.
            list.add(new Item("卷期页",jqy));

            //中文名称、英文名称、学科门类、论文类别、发表日期、单位总数、本校排名、相关项目、语种、
            // 学科分类、发表刊物、刊物级别、CN刊号、ISSN刊号、版面费、字数、卷期页
            return list;
        }

        public String getBmf() {
            return bmf;
        }

        public void setBmf(String bmf) {
            this.bmf = bmf;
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

        public String getCnkh() {
            return cnkh;
        }

        public void setCnkh(String cnkh) {
            this.cnkh = cnkh;
        }

        public String getDwzs() {
            return dwzs;
        }

        public void setDwzs(String dwzs) {
            this.dwzs = dwzs;
        }

        public String getFbkw1() {
            return fbkw1;
        }

        public void setFbkw1(String fbkw1) {
            this.fbkw1 = fbkw1;
        }

        public String getFbkw2() {
            return fbkw2;
        }

        public void setFbkw2(String fbkw2) {
            this.fbkw2 = fbkw2;
        }

        public String getFbrq() {
            return fbrq;
        }

        public void setFbrq(String fbrq) {
            this.fbrq = fbrq;
        }

        public String getIssnkh() {
            return issnkh;
        }

        public void setIssnkh(String issnkh) {
            this.issnkh = issnkh;
        }

        public String getJqy() {
            return jqy;
        }

        public void setJqy(String jqy) {
            this.jqy = jqy;
        }

        public String getKwjb() {
            return kwjb;
        }

        public void setKwjb(String kwjb) {
            this.kwjb = kwjb;
        }

        public String getLwlb() {
            return lwlb;
        }

        public void setLwlb(String lwlb) {
            this.lwlb = lwlb;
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

        public String getYwmc() {
            return ywmc;
        }

        public void setYwmc(String ywmc) {
            this.ywmc = ywmc;
        }

        public String getYz() {
            return yz;
        }

        public void setYz(String yz) {
            this.yz = yz;
        }

        public String getZs() {
            return zs;
        }

        public void setZs(String zs) {
            this.zs = zs;
        }

        public String getZwmc() {
            return zwmc;
        }

        public void setZwmc(String zwmc) {
            this.zwmc = zwmc;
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
