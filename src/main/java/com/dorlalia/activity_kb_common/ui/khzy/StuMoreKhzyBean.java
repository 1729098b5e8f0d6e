/*
 * Holds one parsed reply of a paged homework query: a status string and a list of row records. The
 * fragment below builds it from the response text through JsonUtil, treats SUCCESS equal to "1" as
 * success and appends DATA to its own list. The adapter then reads the row fields to build each
 * list row's text and the extras it hands to SubmitKhzyActivity. The class has no logic of its
 * own; every member is a plain getter or setter.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import java.util.List;

public class StuMoreKhzyBean {

    /**
     * Compared with "1" by the fragment using equals, so a null value raises an exception there
     * instead of counting as a failure reply.
     */
    private String SUCCESS;
    /**
     * Rows of one page. The fragment takes fewer than 10 entries as the last page. A null list
     * makes its addAll throw, and that ends in the fragment's catch block.
     */
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * One row as the adapter shows it. No field is checked here, so a null String reaches the text
     * builders and appears as the word null, for example 第null周.
     */
    public static class DATABean {

        /**
         * Appended as a space, then jc, then 节, at the end of the row's schedule text.
         */
        private String jc;
        /**
         * Long passed by the adapter to DateUtil.format with pattern yyyy/MM/dd. It is a
         * primitive, so it is 0 rather than null when never set.
         */
        private long rq;
        /**
         * Formatted as yyyy/MM/dd HH:mm both for the row's time label and for the zctjsj extra
         * sent on a tap.
         */
        private long zctjsj;
        /**
         * Placed between 第 and 周 at the start of the schedule text.
         */
        private String zc;
        private long cjzysj;
        private String kcdm;
        private String submitFlag;
        private String xxdm;
        private int countY;
        private int countU;
        private String skbjdm;
        private String xxmc;
        private String xnxq;
        /**
         * Shown followed by 道作业题. It is also sent as the queNum extra after string conversion, so
         * 5 becomes "5".
         */
        private int countQueNum;
        private String bjmc;
        private String bzruuid;
        private String message;
        /**
         * Forwarded unchanged as the khzydm extra when the row's button is tapped.
         */
        private String khzydm;
        private String xq;
        private String kcmc;
        private String homeWrkType;
        private int countN;
        private float homeWorkScore;
        /**
         * Element type is left open with List<?>, so readers can only treat items as Object.
         */
        private List<?> xiQueSubjetArray;
        private List<?> xiQueStuArray;

        public String getJc() {
            return jc;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public long getRq() {
            return rq;
        }

        public void setRq(long rq) {
            this.rq = rq;
        }

        public long getZctjsj() {
            return zctjsj;
        }

        public void setZctjsj(long zctjsj) {
            this.zctjsj = zctjsj;
        }

        public String getZc() {
            return zc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public long getCjzysj() {
            return cjzysj;
        }

        public void setCjzysj(long cjzysj) {
            this.cjzysj = cjzysj;
        }

        public String getKcdm() {
            return kcdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public String getSubmitFlag() {
            return submitFlag;
        }

        public void setSubmitFlag(String submitFlag) {
            this.submitFlag = submitFlag;
        }

        public String getXxdm() {
            return xxdm;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public int getCountY() {
            return countY;
        }

        public void setCountY(int countY) {
            this.countY = countY;
        }

        public int getCountU() {
            return countU;
        }

        public void setCountU(int countU) {
            this.countU = countU;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }

        public String getXxmc() {
            return xxmc;
        }

        public void setXxmc(String xxmc) {
            this.xxmc = xxmc;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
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

        public String getBzruuid() {
            return bzruuid;
        }

        public void setBzruuid(String bzruuid) {
            this.bzruuid = bzruuid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getKhzydm() {
            return khzydm;
        }

        public void setKhzydm(String khzydm) {
            this.khzydm = khzydm;
        }

        public String getXq() {
            return xq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getHomeWrkType() {
            return homeWrkType;
        }

        public void setHomeWrkType(String homeWrkType) {
            this.homeWrkType = homeWrkType;
        }

        public int getCountN() {
            return countN;
        }

        public void setCountN(int countN) {
            this.countN = countN;
        }

        public float getHomeWorkScore() {
            return homeWorkScore;
        }

        public void setHomeWorkScore(float homeWorkScore) {
            this.homeWorkScore = homeWorkScore;
        }

        public List<?> getXiQueSubjetArray() {
            return xiQueSubjetArray;
        }

        public void setXiQueSubjetArray(List<?> xiQueSubjetArray) {
            this.xiQueSubjetArray = xiQueSubjetArray;
        }

        public List<?> getXiQueStuArray() {
            return xiQueStuArray;
        }

        public void setXiQueStuArray(List<?> xiQueStuArray) {
            this.xiQueStuArray = xiQueStuArray;
        }
    }
}
