/*
 * Holds one flat list of items. Each item carries two group-level String fields alongside the same
 * seven item fields found in the nested item class of SztzListBean, so every item repeats its
 * group values instead of sitting under a group object. Items are built through a single
 * nine-argument constructor, and the outer list starts as null.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;

public class SztzListZlBean {


    /**
     * Typed as ArrayList, so setList rejects other List implementations at compile time. It is
     * null until set.
     */
    private ArrayList<HdlistBean> list;

    /**
     * Declared explicitly but does nothing, which leaves the list null.
     */
    public SztzListZlBean() {
    }

    public ArrayList<HdlistBean> getList() {
        return list;
    }

    public void setList(ArrayList<HdlistBean> list) {
        this.list = list;
    }
    /**
     * Has no no-argument constructor, because declaring the nine-argument one stops Java from
     * supplying a default. Any code creating an item must pass all nine values.
     */
    public static class HdlistBean {
        private String xnxq;
        private String xnxqmc;
        private String hidkey;
        private String sztzxm;
        private String jtxm;
        private String hdmc;
        private String cbdw;
        private String hdsj;
        private String hddd;

        /**
         * Arguments are positional and all Strings, so swapping two of them still compiles and
         * silently stores values in the wrong fields. The order is xnxq, xnxqmc, hidkey, sztzxm,
         * jtxm, hdmc, cbdw, hdsj, hddd, and null is accepted for any of them.
         */
        public HdlistBean(String xnxq, String xnxqmc, String hidkey, String sztzxm, String jtxm, String hdmc,
                          String cbdw, String hdsj, String hddd) {
            this.xnxq = xnxq;
            this.xnxqmc = xnxqmc;
            this.hidkey = hidkey;
            this.sztzxm = sztzxm;
            this.jtxm = jtxm;
            this.hdmc = hdmc;
            this.cbdw = cbdw;
            this.hdsj = hdsj;
            this.hddd = hddd;
        }

        public String getCbdw() {
            return cbdw;
        }

        public String getHddd() {
            return hddd;
        }

        public String getHdmc() {
            return hdmc;
        }

        public String getHdsj() {
            return hdsj;
        }

        public String getHidkey() {
            return hidkey;
        }

        public String getJtxm() {
            return jtxm;
        }

        public String getSztzxm() {
            return sztzxm;
        }

        public String getXnxq() {
            return xnxq;
        }

        public String getXnxqmc() {
            return xnxqmc;
        }

        public void setCbdw(String cbdw) {
            this.cbdw = cbdw;
        }

        public void setHddd(String hddd) {
            this.hddd = hddd;
        }

        public void setHdmc(String hdmc) {
            this.hdmc = hdmc;
        }

        public void setHdsj(String hdsj) {
            this.hdsj = hdsj;
        }

        public void setHidkey(String hidkey) {
            this.hidkey = hidkey;
        }

        public void setJtxm(String jtxm) {
            this.jtxm = jtxm;
        }

        public void setSztzxm(String sztzxm) {
            this.sztzxm = sztzxm;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public void setXnxqmc(String xnxqmc) {
            this.xnxqmc = xnxqmc;
        }
    }
}
