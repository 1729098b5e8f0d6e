/*
 * Wraps a list of ListBean entries, each holding two String values and two int counts, totle and
 * count.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class FsdxBigListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so instances are created without an outer FsdxBigListBean; its only
     * constructor takes all four values.
     */
    public static class ListBean {
        private String bj;
        private String bjid;
        /**
         * The int fields default to 0, and the setters accept any value, including negatives;
         * nothing checks count against totle.
         */
        private int totle;
        private int count;

        public ListBean(String bj, String bjid, int totle, int count) {
            this.bj = bj;
            this.bjid = bjid;
            this.totle = totle;
            this.count = count;
        }

        public String getBj() {
            return bj;
        }

        public void setBj(String bj) {
            this.bj = bj;
        }

        public String getBjid() {
            return bjid;
        }

        public void setBjid(String bjid) {
            this.bjid = bjid;
        }

        public int getTotle() {
            return totle;
        }

        public void setTotle(int totle) {
            this.totle = totle;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
