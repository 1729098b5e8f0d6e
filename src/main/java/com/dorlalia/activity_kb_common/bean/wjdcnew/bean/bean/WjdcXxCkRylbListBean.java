/*
 * Wraps a list of DataBean rows together with a total kept as a String. total is set on its own
 * and never computed from data, and no code here compares the two. Each row holds eight String
 * fields and one int, no.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

import java.util.List;

public class WjdcXxCkRylbListBean {

    /**
     * Null until setData runs; getData returns the held reference, not a copy.
     */
    private List<DataBean> data;
    private String total;

    public List<DataBean> getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested with only the implicit constructor, so rows start empty and are filled through
     * setters.
     */
    public static class DataBean {

        private String bjmc;
        /**
         * The only primitive field in the row: it reads 0 until setNo is called, while every
         * String field reads null.
         */
        private int no;
        private String tx;
        private String xb;
        private String xh;
        private String xm;
        private String xzjg;
        private String yxbmc;
        private String zymc;

        public String getBjmc() {
            return bjmc;
        }

        public int getNo() {
            return no;
        }

        public String getTx() {
            return tx;
        }

        public String getXb() {
            return xb;
        }

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public String getXzjg() {
            return xzjg;
        }

        public String getYxbmc() {
            return yxbmc;
        }

        public String getZymc() {
            return zymc;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setXzjg(String xzjg) {
            this.xzjg = xzjg;
        }

        public void setYxbmc(String yxbmc) {
            this.yxbmc = yxbmc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }
}
