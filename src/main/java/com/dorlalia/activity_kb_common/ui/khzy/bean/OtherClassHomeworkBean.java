/*
 * Holds a SUCCESS string and a list of DATABean records, each a flat set of String, int, long and
 * double values plus two lists. Nothing is computed; getters return fields as stored, so the count
 * fields and homeWorkScore read 0 when never set and the lists are shared by reference with
 * whoever set them.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class OtherClassHomeworkBean {

    private String SUCCESS;
    /**
     * Null until setDATA; an empty list and a null list are different states to check for.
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
     * One record; the String fields are kept as received and nothing here checks them against each
     * other.
     */
    public static class DATABean {

        private String bjmc;
        private String bzruuid;
        /**
         * cjzysj, rq and zctjsj are long, so values beyond the int limit of 2147483647, such as
         * 3000000000, fit; each defaults to 0.
         */
        private long cjzysj;
        /**
         * countN, countU, countY and countQueNum are independent ints; nothing here ties them
         * together, so a sum such as 3 + 5 + 2 = 10 need not equal countQueNum.
         */
        private int countN;
        private int countQueNum;
        private int countU;
        private int countY;
        /**
         * A double, so a score such as 87.5 keeps its fraction; comparing it with == after
         * arithmetic may fail on rounding.
         */
        private double homeWorkScore;
        /**
         * Spelled homeWrkType here and homeWorkType in CheckingToProBean's AnswerListBean; keep
         * each spelling as it is, since the getters and setters follow it.
         */
        private String homeWrkType;
        private String jc;
        private String kcdm;
        private String kcmc;
        private String khzydm;
        private String message;
        private long rq;
        private String skbjdm;
        /**
         * Free text, as in CheckingToProBean's AnswerListBean; no constant here limits it.
         */
        private String submitFlag;
        private String xnxq;
        private String xq;
        private String xxdm;
        private String xxmc;
        private String zc;
        private long zctjsj;
        /**
         * Wildcard list, so elements come back as Object and must be type-checked before use.
         */
        private List<?> xiQueStuArray;//具体到学生的题
        private List<XiQueSubjetArrayBean> xiQueSubjetArray;//具体到学生的题目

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

        public long getCjzysj() {
            return cjzysj;
        }

        public void setCjzysj(long cjzysj) {
            this.cjzysj = cjzysj;
        }

        public int getCountN() {
            return countN;
        }

        public void setCountN(int countN) {
            this.countN = countN;
        }

        public int getCountQueNum() {
            return countQueNum;
        }

        public void setCountQueNum(int countQueNum) {
            this.countQueNum = countQueNum;
        }

        public int getCountU() {
            return countU;
        }

        public void setCountU(int countU) {
            this.countU = countU;
        }

        public int getCountY() {
            return countY;
        }

        public void setCountY(int countY) {
            this.countY = countY;
        }

        public double getHomeWorkScore() {
            return homeWorkScore;
        }

        public void setHomeWorkScore(double homeWorkScore) {
            this.homeWorkScore = homeWorkScore;
        }

        public String getHomeWrkType() {
            return homeWrkType;
        }

        public void setHomeWrkType(String homeWrkType) {
            this.homeWrkType = homeWrkType;
        }

        public String getJc() {
            return jc;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public String getKcdm() {
            return kcdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getKhzydm() {
            return khzydm;
        }

        public void setKhzydm(String khzydm) {
            this.khzydm = khzydm;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public long getRq() {
            return rq;
        }

        public void setRq(long rq) {
            this.rq = rq;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }

        public String getSubmitFlag() {
            return submitFlag;
        }

        public void setSubmitFlag(String submitFlag) {
            this.submitFlag = submitFlag;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public String getXq() {
            return xq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public String getXxdm() {
            return xxdm;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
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

        public long getZctjsj() {
            return zctjsj;
        }

        public void setZctjsj(long zctjsj) {
            this.zctjsj = zctjsj;
        }

        /**
         * Returns the stored list; through List<?> a caller can read elements as Object but add
         * nothing except null.
         */
        public List<?> getXiQueStuArray() {
            return xiQueStuArray;
        }

        public void setXiQueStuArray(List<?> xiQueStuArray) {
            this.xiQueStuArray = xiQueStuArray;
        }

        public List<XiQueSubjetArrayBean> getXiQueSubjetArray() {
            return xiQueSubjetArray;
        }

        /**
         * Stores the given list itself, so edits the caller makes afterwards are visible here.
         */
        public void setXiQueSubjetArray(List<XiQueSubjetArrayBean> xiQueSubjetArray) {
            this.xiQueSubjetArray = xiQueSubjetArray;
        }

        /**
         * Holds only a queId string; null until setQueId is called.
         */
        public static class XiQueSubjetArrayBean {

            private String queId;

            public String getQueId() {
                return queId;
            }

            public void setQueId(String queId) {
                this.queId = queId;
            }
        }
    }
}
