/*
 * Carries a list of records, each a ResultsetBean with twelve string fields and one nested
 * FmrsetBean list. getTabValue lays out ten of those strings as labelled Item pairs. Unlike the
 * other detail classes, no row merges two fields, and there are no fjset or zzset lists.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.dorlalia.activity_kb_common.bean.Item;

import java.util.ArrayList;
import java.util.List;

public class ReturnKycgZlXq {

    /**
     * Null until assigned; the getter returns this same list.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested, so records need no outer instance; every field is null until set.
     */
    public static class ResultsetBean {

        /**
         * bz and cgdm get no row in getTabValue and are reachable only through their accessors.
         */
        private String bz;
        private String cgdm;
        private String sqrq;
        private String squanrq;
        private String sshy;
        private String xgxm;
        private String zlfc;
        private String zlh;
        private String zllx;
        private String zlmc;
        private String zwfm;
        private String zzrq;
        /**
         * Kept as passed to setFmrset and not read by getTabValue.
         */
        private List<FmrsetBean> fmrset;

        /**
         * Builds a new ArrayList of ten Items on each call, each value copied straight from its
         * field, so a field never set gives an Item with a null value. The order of the add calls
         * is the order of the returned list.
         */
        public List<Item> getTabValue(){

            List<Item> list = new ArrayList<Item>();
            list.add(new Item("专利名称",zlmc));
            list.add(new Item("申请日期",sqrq));
            list.add(new Item("专利号",zlh));
            list.add(new Item("相关项目",xgxm));
            list.add(new Item("专利类型",zllx));
            list.add(new Item("专利范畴",zlfc));
            list.add(new Item("职务发明",zwfm));
            list.add(new Item("所属行业",sshy));
            // squanrq and sqrq are separate fields; this row reads squanrq, while the second row
            // reads sqrq.
            list.add(new Item("授权日期",squanrq));
            list.add(new Item("终止日期",zzrq));
//            专利名称、申请日期、专利号、相关项目、专利类型、专利范畴、职务发明、所属行业、授权日期、终止日期
            return list;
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

        public String getSqrq() {
            return sqrq;
        }

        public void setSqrq(String sqrq) {
            this.sqrq = sqrq;
        }

        public String getSquanrq() {
            return squanrq;
        }

        public void setSquanrq(String squanrq) {
            this.squanrq = squanrq;
        }

        public String getSshy() {
            return sshy;
        }

        public void setSshy(String sshy) {
            this.sshy = sshy;
        }

        public String getXgxm() {
            return xgxm;
        }

        public void setXgxm(String xgxm) {
            this.xgxm = xgxm;
        }

        public String getZlfc() {
            return zlfc;
        }

        public void setZlfc(String zlfc) {
            this.zlfc = zlfc;
        }

        public String getZlh() {
            return zlh;
        }

        public void setZlh(String zlh) {
            this.zlh = zlh;
        }

        public String getZllx() {
            return zllx;
        }

        public void setZllx(String zllx) {
            this.zllx = zllx;
        }

        public String getZlmc() {
            return zlmc;
        }

        public void setZlmc(String zlmc) {
            this.zlmc = zlmc;
        }

        public String getZwfm() {
            return zwfm;
        }

        public void setZwfm(String zwfm) {
            this.zwfm = zwfm;
        }

        public String getZzrq() {
            return zzrq;
        }

        public void setZzrq(String zzrq) {
            this.zzrq = zzrq;
        }

        /**
         * Returns the stored list, or null if never set.
         */
        public List<FmrsetBean> getFmrset() {
            return fmrset;
        }

        public void setFmrset(List<FmrsetBean> fmrset) {
            this.fmrset = fmrset;
        }

    }
}
