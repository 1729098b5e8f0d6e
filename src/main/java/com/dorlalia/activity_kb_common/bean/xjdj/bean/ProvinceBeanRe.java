/*
 * Wraps a single resultSet list of flat rows, each row a ResultSetBean of thirteen string fields
 * filled through setters. Neither class declares a constructor, so every field starts null until
 * set. Several field names here (kbid, jc, djzt, rkjsdm, rkjsxm, zydm, zymc) also appear on
 * ProvinceBean's CityBean and AreasBean, which hold the same values in a nested shape instead of
 * flat rows.
 */
package com.dorlalia.activity_kb_common.bean.xjdj.bean;

import java.util.List;

public class ProvinceBeanRe {


    /**
     * Null until setResultSet is called; getResultSet hands back this same list rather than a
     * copy, so changes a caller makes to it show up here.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * One flat row; all thirteen fields are plain strings with no parsing or checks, so any format
     * passes through unchanged.
     */
    public static class ResultSetBean {

        private String kbid;
        private String kcdm;
        private String kcmc;
        private String zydm;
        private String zymc;
        private String bjdm;
        private String bjmc;
        private String jc;
        private String djzt;
        private String yxbdm;
        private String yxbmc;
        private String rkjsdm;
        private String rkjsxm;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getDjzt() {
            return djzt;
        }

        public String getJc() {
            return jc;
        }

        public String getKbid() {
            return kbid;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getRkjsdm() {
            return rkjsdm;
        }

        public String getRkjsxm() {
            return rkjsxm;
        }

        public String getYxbdm() {
            return yxbdm;
        }

        public String getYxbmc() {
            return yxbmc;
        }

        public String getZydm() {
            return zydm;
        }

        public String getZymc() {
            return zymc;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setDjzt(String djzt) {
            this.djzt = djzt;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public void setKbid(String kbid) {
            this.kbid = kbid;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setRkjsdm(String rkjsdm) {
            this.rkjsdm = rkjsdm;
        }

        public void setRkjsxm(String rkjsxm) {
            this.rkjsxm = rkjsxm;
        }

        public void setYxbdm(String yxbdm) {
            this.yxbdm = yxbdm;
        }

        public void setYxbmc(String yxbmc) {
            this.yxbmc = yxbmc;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }


}
