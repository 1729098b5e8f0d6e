/*
 * Holds a two-level tree of string records. The top object has one list of ResultsetBean rows,
 * each with fourteen string fields and a nested list of SjddsetBean entries of three strings.
 * Every type is a mutable holder with the implicit no-argument constructor and a getter and setter
 * per field. No type parses, checks or defaults anything, so all fields start as null and any
 * number arrives as text for the caller to convert.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.ArrayList;
import java.util.List;

public class KcbListBean {


    /**
     * Typed as ArrayList rather than List, so setResultset accepts only that implementation; a
     * List of another kind has to be copied into an ArrayList before it can be stored.
     */
    private ArrayList<ResultsetBean> resultset;

    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes rows through it
     * changes this bean; null until set.
     */
    public ArrayList<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(ArrayList<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested, so a row can be created and filled without any enclosing KcbListBean
     * instance.
     */
    public static class ResultsetBean {
        private String kcdm;
        private String kcmc;
        private String rkjsdm;
        private String rkjsxm;
        private String xxrs;
        private String zxs;
        private String xf;
        private String kkxq;
        private String yxrs;
        private String xkh;
        private String yxbj;
        private String skfs;
        private String qdrs;
        private String qzz;
        /**
         * The only collection inside a row. It can be null or empty regardless of the row's other
         * fields, so code that iterates it must test for null first.
         */
        private List<SjddsetBean> sjddset;

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getKkxq() {
            return kkxq;
        }

        public String getQdrs() {
            return qdrs;
        }

        public String getQzz() {
            return qzz;
        }

        public String getRkjsdm() {
            return rkjsdm;
        }

        public String getRkjsxm() {
            return rkjsxm;
        }

        /**
         * Unlike resultset, this is declared as List, so any List implementation can be stored and
         * is handed back unchanged.
         */
        public List<SjddsetBean> getSjddset() {
            return sjddset;
        }

        public String getSkfs() {
            return skfs;
        }

        public String getXf() {
            return xf;
        }

        public String getXkh() {
            return xkh;
        }

        public String getXxrs() {
            return xxrs;
        }

        public String getYxbj() {
            return yxbj;
        }

        public String getYxrs() {
            return yxrs;
        }

        public String getZxs() {
            return zxs;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setKkxq(String kkxq) {
            this.kkxq = kkxq;
        }

        public void setQdrs(String qdrs) {
            this.qdrs = qdrs;
        }

        public void setQzz(String qzz) {
            this.qzz = qzz;
        }

        public void setRkjsdm(String rkjsdm) {
            this.rkjsdm = rkjsdm;
        }

        public void setRkjsxm(String rkjsxm) {
            this.rkjsxm = rkjsxm;
        }

        public void setSjddset(List<SjddsetBean> sjddset) {
            this.sjddset = sjddset;
        }

        public void setSkfs(String skfs) {
            this.skfs = skfs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXkh(String xkh) {
            this.xkh = xkh;
        }

        public void setXxrs(String xxrs) {
            this.xxrs = xxrs;
        }

        public void setYxbj(String yxbj) {
            this.yxbj = yxbj;
        }

        public void setYxrs(String yxrs) {
            this.yxrs = yxrs;
        }

        public void setZxs(String zxs) {
            this.zxs = zxs;
        }

        /**
         * Innermost entry of three strings with no constructor of its own, so entries are built
         * empty and filled through the setters.
         */
        public static class SjddsetBean {
            private String bz;
            private String dd;
            private String sj;

            public String getBz() {
                return bz;
            }

            public String getDd() {
                return dd;
            }

            public String getSj() {
                return sj;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public void setDd(String dd) {
                this.dd = dd;
            }

            public void setSj(String sj) {
                this.sj = sj;
            }
        }
    }
}
