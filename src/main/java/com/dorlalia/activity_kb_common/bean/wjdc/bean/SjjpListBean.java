/*
 * Holds a wjzdsm and a wjid string plus a list of ListBean entries, each with nine String values
 * and a nested list of XxinfoBean pairs of bh and xxnr. Values such as avg, right, error and ratio
 * are kept as Strings, so any arithmetic on them needs parsing by the caller. Every field and list
 * starts null until set.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class SjjpListBean {
    private String wjzdsm;

    public String getWjzdsm() {
        return wjzdsm;
    }

    public void setWjzdsm(String wjzdsm) {
        this.wjzdsm = wjzdsm;
    }

    public String getWjid() {
        return wjid;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    private String wjid;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private List<ListBean> list;

    /**
     * Static nested entry whose setters only assign; nothing recomputes ratio or avg when right or
     * error change.
     */
    public static class ListBean {
        private String tx;
        private String avg;
        private String jx;
        private String tg;
        private String right;
        private String error;
        private String ratio;
        private String fz;
        private String tmid;
        /**
         * Null until setXxinfo runs; the setter keeps the caller's list rather than a copy, so
         * later edits to that list show here.
         */
        private List<XxinfoBean> xxinfo;

        public String getTx() {
            return tx;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public String getAvg() {
            return avg;
        }

        public void setAvg(String avg) {
            this.avg = avg;
        }

        public String getJx() {
            return jx;
        }

        public void setJx(String jx) {
            this.jx = jx;
        }

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getFz() {
            return fz;
        }

        public void setFz(String fz) {
            this.fz = fz;
        }

        public String getTmid() {
            return tmid;
        }

        public void setTmid(String tmid) {
            this.tmid = tmid;
        }

        public List<XxinfoBean> getXxinfo() {
            return xxinfo;
        }

        public void setXxinfo(List<XxinfoBean> xxinfo) {
            this.xxinfo = xxinfo;
        }

        /**
         * Innermost level, a bare bh and xxnr pair with the default no-argument constructor and no
         * checks on either value.
         */
        public static class XxinfoBean {
            private String bh;
            private String xxnr;

            public String getBh() {
                return bh;
            }

            public void setBh(String bh) {
                this.bh = bh;
            }

            public String getXxnr() {
                return xxnr;
            }

            public void setXxnr(String xxnr) {
                this.xxnr = xxnr;
            }
        }
    }
}
