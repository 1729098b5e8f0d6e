/*
 * Holds a parsed result whose DATA object carries a list of CountDataBean records. Each record is
 * a flat mix of Strings, ints, longs, a float and two lists. All classes are plain holders:
 * setters store what they get, getters return it unchanged, and nothing is computed, validated or
 * kept consistent between fields. None of these classes implements Serializable, so they cannot go
 * through Java serialization as they stand.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class TeaMoreHomeworkBean {


    private DATABean DATA;
    /**
     * A String, not a boolean, so it is tested by string comparison, and it is null until set.
     */
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {
        private List<CountDataBean> countData;

        public List<CountDataBean> getCountData() {
            // Returns the stored list reference, not a copy, so changes through it affect this
            // bean; it is null until set and may be empty.
            return countData;
        }

        public void setCountData(List<CountDataBean> countData) {
            this.countData = countData;
        }

        /**
         * Primitive fields (countY, countU, countN, countQueNum, homeWorkScore and the long fields
         * cjzysj, zctjsj and rq) default to 0 when never set, so a zero cannot be told apart from
         * an absent value. The String fields default to null instead.
         */
        public static class CountDataBean {

            private String jc;
            private String xnxq;
            /**
             * countY, countU and countN are independent ints. No code relates them to each other
             * or to countQueNum, so their sum is not guaranteed to match anything.
             */
            private int countY;
            private String bjmc;
            private String kcmc;
            private String message;
            private String xxmc;
            /**
             * cjzysj, zctjsj and rq are long, not int, so values above 2,147,483,647 fit without
             * overflow.
             */
            private long cjzysj;
            /**
             * A float keeps about seven significant digits: 85.5 is stored exactly, but 85.3 is
             * held as the nearest float value.
             */
            private float homeWorkScore;
            private String xq;
            private long zctjsj;
            /**
             * submitFlag is a String, so any check on it is a string comparison and must allow for
             * null.
             */
            private String submitFlag;
            private long rq;
            private String bzruuid;
            private String zc;
            private String xxdm;
            private int countQueNum;
            private String kcdm;
            private String homeWrkType;
            private int countU;
            private String skbjdm;
            private int countN;
            private String khzydm;
            /**
             * Each element carries only a queId String. The list is null until set, and nothing
             * ties its size to countQueNum.
             */
            private List<XiQueSubjetArrayBean> xiQueSubjetArray;
            /**
             * The wildcard element type means elements read through this reference are only known
             * as Object, and nothing but null can be added through it.
             */
            private List<?> xiQueStuArray;

            public String getJc() {
                return jc;
            }

            public void setJc(String jc) {
                this.jc = jc;
            }

            public String getXnxq() {
                return xnxq;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
            }

            public int getCountY() {
                return countY;
            }

            public void setCountY(int countY) {
                this.countY = countY;
            }

            public String getBjmc() {
                return bjmc;
            }

            public void setBjmc(String bjmc) {
                this.bjmc = bjmc;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getXxmc() {
                return xxmc;
            }

            public void setXxmc(String xxmc) {
                this.xxmc = xxmc;
            }

            public long getCjzysj() {
                return cjzysj;
            }

            public void setCjzysj(long cjzysj) {
                this.cjzysj = cjzysj;
            }

            public float getHomeWorkScore() {
                return homeWorkScore;
            }

            public void setHomeWorkScore(float homeWorkScore) {
                this.homeWorkScore = homeWorkScore;
            }

            public String getXq() {
                return xq;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }

            public long getZctjsj() {
                return zctjsj;
            }

            public void setZctjsj(long zctjsj) {
                this.zctjsj = zctjsj;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            public long getRq() {
                return rq;
            }

            public void setRq(long rq) {
                this.rq = rq;
            }

            public String getBzruuid() {
                return bzruuid;
            }

            public void setBzruuid(String bzruuid) {
                this.bzruuid = bzruuid;
            }

            public String getZc() {
                return zc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            public String getXxdm() {
                return xxdm;
            }

            public void setXxdm(String xxdm) {
                this.xxdm = xxdm;
            }

            public int getCountQueNum() {
                return countQueNum;
            }

            public void setCountQueNum(int countQueNum) {
                this.countQueNum = countQueNum;
            }

            public String getKcdm() {
                return kcdm;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public String getHomeWrkType() {
                return homeWrkType;
            }

            public void setHomeWrkType(String homeWrkType) {
                this.homeWrkType = homeWrkType;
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

            public int getCountN() {
                return countN;
            }

            public void setCountN(int countN) {
                this.countN = countN;
            }

            public String getKhzydm() {
                return khzydm;
            }

            public void setKhzydm(String khzydm) {
                this.khzydm = khzydm;
            }

            public List<XiQueSubjetArrayBean> getXiQueSubjetArray() {
                return xiQueSubjetArray;
            }

            public void setXiQueSubjetArray(List<XiQueSubjetArrayBean> xiQueSubjetArray) {
                this.xiQueSubjetArray = xiQueSubjetArray;
            }

            public List<?> getXiQueStuArray() {
                return xiQueStuArray;
            }

            public void setXiQueStuArray(List<?> xiQueStuArray) {
                this.xiQueStuArray = xiQueStuArray;
            }

            /**
             * Holds a single String queId; it has no other state.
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
}
