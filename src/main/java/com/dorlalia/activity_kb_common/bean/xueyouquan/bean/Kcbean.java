/*
 * Holds one entry keyed by bjdm, with its term codes, the unread and unreadgg counters, an order
 * value and two lists, jsinfo and lastInfo. The elements of those lists are the static classes
 * declared inside this one. Every scalar is a string, and every member is a plain getter/setter
 * pair that stores and returns values unchanged.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class Kcbean {

    /**
     * bjdm : 141334082
     * bjlx : 1
     * bjmc : 16级计算机1班
     * unreadgg : 0
     * order : 91
     * unread : 0
     * xnxq : 2016-2017-1
     * xnxqmc : 2016学年第一学期
     */

    private String bjdm;
    private String bjlx;
    private String bjmc;
    /**
     * unread and unreadgg are strings, like the sample "0" above, so parse them before adding them
     * or testing for a positive count.
     */
    private String unreadgg;
    /**
     * Ordering by this field as text puts "100" before "91", so parse it to a number when entries
     * are sorted by it.
     */
    private String order;
    private String unread;
    private String xnxq;
    private String xnxqmc;
    /**
     * Inside Kcbean the name JsinfoBean means the nested Kcbean.JsinfoBean declared below, not the
     * top-level JsinfoBean in this package, so instances of the top-level class can't go into this
     * list.
     */
    private List<JsinfoBean> jsinfo;
    private List<LastInfoBean> lastInfo;

    public String getBjdm() {
        return bjdm;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public String getBjlx() {
        return bjlx;
    }

    public void setBjlx(String bjlx) {
        this.bjlx = bjlx;
    }

    public String getBjmc() {
        return bjmc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public String getUnreadgg() {
        return unreadgg;
    }

    public void setUnreadgg(String unreadgg) {
        this.unreadgg = unreadgg;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public List<JsinfoBean> getJsinfo() {
        return jsinfo;
    }

    public void setJsinfo(List<JsinfoBean> jsinfo) {
        this.jsinfo = jsinfo;
    }

    public List<LastInfoBean> getLastInfo() {
        return lastInfo;
    }

    public void setLastInfo(List<LastInfoBean> lastInfo) {
        this.lastInfo = lastInfo;
    }

    /**
     * Has the same two fields as the top-level JsinfoBean but is a distinct type; outside this
     * class, refer to it as Kcbean.JsinfoBean.
     */
    public static class JsinfoBean {

        private String jsdm;
        private String jsxm;

        public String getJsdm() {
            return jsdm;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public String getJsxm() {
            return jsxm;
        }

        public void setJsxm(String jsxm) {
            this.jsxm = jsxm;
        }
    }

    public static class LastInfoBean {
        /**
         * nr : 测试
         * sj : 11月18日 17:1020xx
         */

        private String nr;
        /**
         * Kept as free text like the sample above, so it can't be sorted or parsed as a standard
         * date without extra handling.
         */
        private String sj;
        private String xm;

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public String getXm() {
            return xm;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }
    }
}
