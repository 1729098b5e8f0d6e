/*
 * Wraps a list of rows with nine String fields, two of which, xmid and xmdm, are separate values
 * that nothing here ties together. Like the other list beans in this package, it only stores and
 * returns references, with no copying, no default beyond null and no checks.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class KyxmListBean {

    /**
     * Returned as the same reference and stored as given, so the bean and its caller share one
     * list.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested row type in which every field is a nullable String with a plain getter and
     * setter.
     */
    public static class ResultsetBean {

        private String pzrq;
        private String xmdm;
        private String xmfzrgh;
        private String xmfzrxm;
        private String xmid;
        private String xmly;
        private String xmmc;
        private String xmzt;
        private String zxhx;

        public String getPzrq() {
            return pzrq;
        }

        public String getXmdm() {
            return xmdm;
        }

        public String getXmfzrgh() {
            return xmfzrgh;
        }

        public String getXmfzrxm() {
            return xmfzrxm;
        }

        public String getXmid() {
            return xmid;
        }

        public String getXmly() {
            return xmly;
        }

        public String getXmmc() {
            return xmmc;
        }

        public String getXmzt() {
            return xmzt;
        }

        public String getZxhx() {
            return zxhx;
        }

        /**
         * Setters overwrite the field outright, so setting a value twice keeps only the last one.
         */
        public void setPzrq(String pzrq) {
            this.pzrq = pzrq;
        }

        public void setXmdm(String xmdm) {
            this.xmdm = xmdm;
        }

        public void setXmfzrgh(String xmfzrgh) {
            this.xmfzrgh = xmfzrgh;
        }

        public void setXmfzrxm(String xmfzrxm) {
            this.xmfzrxm = xmfzrxm;
        }

        public void setXmid(String xmid) {
            this.xmid = xmid;
        }

        public void setXmly(String xmly) {
            this.xmly = xmly;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public void setXmzt(String xmzt) {
            this.xmzt = xmzt;
        }

        public void setZxhx(String zxhx) {
            this.zxhx = zxhx;
        }
    }
}
