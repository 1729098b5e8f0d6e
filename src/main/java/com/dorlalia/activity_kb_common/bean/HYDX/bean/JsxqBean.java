/*
 * Holds a list of ResultSetBean records of sixteen String fields, with no nested lists. The list
 * property is spelled resultSet, not the resultset used by most beans in this package. Every field
 * is null until set, and the list is stored and returned by reference.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class JsxqBean {


    /**
     * getResultSet returns this exact list, so adding or removing entries through it changes the
     * bean.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean
    {
        private String xm;//教师姓名
        private String xb;//性别
        private String mz;//民族
        /**
         * rxnf, csrq and nl are Strings, so any date or age arithmetic needs parsing first and
         * must handle null or malformed text. nl is stored on its own, and nothing here keeps it
         * in step with csrq.
         */
        private String rxnf;//入学年份
        /**
         * img is only stored as a String; nothing here loads or checks it.
         */
        private String img;//老师头像 地址
        private String csrq;//出生日期
        private String nl;//教师年龄
        private String dh;//电话
        private String sfzh;//身份证号
        private String zc;//职称
        private String yx;//邮箱
        private String gw;//岗位
        private String xw;//学位
        private String xl;//学历
        private String jg;//籍贯
        /**
         * sfzg is a String rather than a boolean, so it is compared as text, and null is a
         * possible third value.
         */
        private String sfzg;//是否在岗

        public String getXm() {
            return xm;
        }

        public String getXb() {
            return xb;
        }

        public String getMz() {
            return mz;
        }

        public String getRxnf() {
            return rxnf;
        }

        public String getImg() {
            return img;
        }

        public String getCsrq() {
            return csrq;
        }

        public String getNl() {
            return nl;
        }

        public String getDh() {
            return dh;
        }

        public String getSfzh() {
            return sfzh;
        }

        public String getZc() {
            return zc;
        }

        public String getYx() {
            return yx;
        }

        public String getGw() {
            return gw;
        }

        public String getXw() {
            return xw;
        }

        public String getXl() {
            return xl;
        }

        public String getJg() {
            return jg;
        }

        public String getSfzg() {
            return sfzg;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setMz(String mz) {
            this.mz = mz;
        }

        public void setRxnf(String rxnf) {
            this.rxnf = rxnf;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setCsrq(String csrq) {
            this.csrq = csrq;
        }

        public void setNl(String nl) {
            this.nl = nl;
        }

        public void setDh(String dh) {
            this.dh = dh;
        }

        public void setSfzh(String sfzh) {
            this.sfzh = sfzh;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public void setYx(String yx) {
            this.yx = yx;
        }

        public void setGw(String gw) {
            this.gw = gw;
        }

        public void setXw(String xw) {
            this.xw = xw;
        }

        public void setXl(String xl) {
            this.xl = xl;
        }

        public void setJg(String jg) {
            this.jg = jg;
        }

        public void setSfzg(String sfzg) {
            this.sfzg = sfzg;
        }
    }
}
