/*
 * Holds an envelope of a SUCCESS string and one DATA object that carries a totalCount and a list
 * of flat ListBean rows. Unlike TeaCheckingToStuBean, the rows have no nested lists: each is
 * nineteen scalar fields with get/set pairs. Every class is a mutable holder with an implicit
 * no-argument constructor and no logic; getters return what was last set, and unset fields read
 * null, 0 or 0L.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

/**
 * 实体类
 */
public class TeaHomeworkBean {

    private String SUCCESS;
    /**
     * A single object, null until set; reach the rows through getDATA().getList() only after
     * checking both levels for null.
     */
    private DATABean DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        /**
         * Not derived from list: a server-side count of 40 can accompany a page of 10 rows, and an
         * unset value reads 0 even when list holds rows.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Three fields are long (zctjsj, cjzysj, rq), one is int (countQueNum) and the remaining
         * fifteen are Strings, so absent numbers read as 0 while absent text reads as null.
         */
        public static class ListBean {

            /**
             * Primitive long defaulting to 0L; an unset value cannot be told apart from an
             * explicit 0.
             */
            private long zctjsj;
            private String bzruuid;
            private String jc;
            private String skbjdm;
            /**
             * Stored on its own and never computed from workQue, which is a single String rather
             * than a list, so the two can disagree.
             */
            private int countQueNum;
            private String bjmc;
            private long cjzysj;
            private String khzydm;
            /**
             * Spelled homeWrkType here, while the row in TeaCheckingToStuBean uses homeWorkType;
             * code copying between the two row types must map the names by hand.
             */
            private String homeWrkType;
            private String xxdm;
            private String kcmc;
            private String kcdm;
            /**
             * rq is a long like the two time fields above and defaults to 0L when never set.
             */
            private long rq;
            private String xxmc;
            private String zc;
            private String xq;
            /**
             * Kept as one String, not a list of question objects; no method here splits or parses
             * it.
             */
            private String workQue;
            private String xnxq;
            /**
             * A String with no interpretation here; it reads null when unset, so compare it with a
             * constant via equals on the constant side to avoid NullPointerException.
             */
            private String submitFlag;

            public long getZctjsj() {
                return zctjsj;
            }

            public void setZctjsj(long zctjsj) {
                this.zctjsj = zctjsj;
            }

            public String getBzruuid() {
                return bzruuid;
            }

            public void setBzruuid(String bzruuid) {
                this.bzruuid = bzruuid;
            }

            public String getJc() {
                return jc;
            }

            public void setJc(String jc) {
                this.jc = jc;
            }

            public String getSkbjdm() {
                return skbjdm;
            }

            public void setSkbjdm(String skbjdm) {
                this.skbjdm = skbjdm;
            }

            public int getCountQueNum() {
                return countQueNum;
            }

            public void setCountQueNum(int countQueNum) {
                this.countQueNum = countQueNum;
            }

            public String getBjmc() {
                return bjmc;
            }

            public void setBjmc(String bjmc) {
                this.bjmc = bjmc;
            }

            public long getCjzysj() {
                return cjzysj;
            }

            public void setCjzysj(long cjzysj) {
                this.cjzysj = cjzysj;
            }

            public String getKhzydm() {
                return khzydm;
            }

            public void setKhzydm(String khzydm) {
                this.khzydm = khzydm;
            }

            public String getHomeWrkType() {
                return homeWrkType;
            }

            public void setHomeWrkType(String homeWrkType) {
                this.homeWrkType = homeWrkType;
            }

            public String getXxdm() {
                return xxdm;
            }

            public void setXxdm(String xxdm) {
                this.xxdm = xxdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public String getKcdm() {
                return kcdm;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public long getRq() {
                return rq;
            }

            public void setRq(long rq) {
                this.rq = rq;
            }

            public String getXxmc() {
                return xxmc;
            }

            public void setXxmc(String xxmc) {
                this.xxmc = xxmc;
            }

            public String getZc() {
                return zc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            public String getXq() {
                return xq;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }

            public String getWorkQue() {
                return workQue;
            }

            public void setWorkQue(String workQue) {
                this.workQue = workQue;
            }

            public String getXnxq() {
                return xnxq;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }
        }
    }
}
