/*
 * Models two levels of nesting. The outer object holds a list of groups, each group has two String
 * fields and its own list of items, and each item has seven String fields. Reaching an item means
 * walking getList and then getHdlist, and both levels start as null, so each step needs a null
 * check. No counts, ordering or uniqueness are enforced at either level.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;
import java.util.List;

public class SztzListBean {


    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList, while the
     * inner hdlist takes any List implementation.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String xnxqmc;
        private String xnxq;
        /**
         * Null until setHdlist runs. The getter returns this same reference, so edits to the
         * returned list change the group in place.
         */
        private List<HdlistBean> hdlist;

        public List<HdlistBean> getHdlist() {
            return hdlist;
        }

        public String getXnxq() {
            return xnxq;
        }

        public String getXnxqmc() {
            return xnxqmc;
        }

        public void setHdlist(List<HdlistBean> hdlist) {
            this.hdlist = hdlist;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public void setXnxqmc(String xnxqmc) {
            this.xnxqmc = xnxqmc;
        }

        public static class HdlistBean {

            private String hddd;
            private String hdmc;
            private String cbdw;
            private String hdsj;
            private String jtxm;
            private String sztzxm;
            /**
             * Like the other six fields, this is plain text with no uniqueness check, so two items
             * in one group may carry the same value.
             */
            private String hidkey;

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
        }
    }
}
