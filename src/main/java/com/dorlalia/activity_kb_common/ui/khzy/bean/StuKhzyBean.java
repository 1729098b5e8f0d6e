/*
 * Models a result whose DATA holds a list of ListBean records alongside the string SUCCESS. Each
 * ListBean mixes String fields, three long fields, four int counters, a float homeWorkScore and
 * two untyped lists. Getters and setters only store and return values, so no counter is checked
 * against another and no list is copied.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class StuKhzyBean {

    /**
     * Reaching a record takes two null checks: getDATA() and then getList() may each return null
     * before being set.
     */
    private DATABean DATA;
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

    /**
     * Wraps the list one level deeper than SelectProblemBean, whose DATA field is the list itself.
     */
    public static class DATABean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested, so records can be made with new StuKhzyBean.DATABean.ListBean() and
         * filled by setters.
         */
        public static class ListBean {

            private String bjmc;
            private String bzruuid;
            /**
             * cjzysj, rq and zctjsj are long, so they can hold values beyond int range. They
             * default to 0, which can't be told apart from a stored zero.
             */
            private long cjzysj;
            /**
             * The four counters default to 0 and are independent. This code does not keep, e.g.,
             * countY + countN + countU equal to countQueNum, so any total or consistency check
             * falls to the caller.
             */
            private int countN;
            private int countQueNum;
            private int countU;
            private int countY;
            /**
             * A float keeps about seven significant digits, so e.g. 0.1f is stored as roughly
             * 0.100000001. Round or format the value before display, and avoid exact equality
             * tests.
             */
            private float homeWorkScore;
            private String homeWrkType;
            private String jc;
            private String kcdm;
            private String kcmc;
            private String khzydm;
            private String message;
            private String pyyj;
            private long rq;
            private String skbjdm;
            /**
             * submitFlag is a String, so compare it with equals; == compares references and can be
             * false for equal text.
             */
            private String submitFlag;
            private String xnxq;
            private String xq;
            private String xxdm;
            private String xxmc;
            private String zc;
            private long zctjsj;
            /**
             * Both lists are List<?>, so elements come back as Object and need a cast, and nothing
             * but null can be added through these references.
             */
            private List<?> xiQueStuArray;
            private List<?> xiQueSubjetArray;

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

            public float getHomeWorkScore() {
                return homeWorkScore;
            }

            public void setHomeWorkScore(float homeWorkScore) {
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

            public String getPyyj() {
                return pyyj;
            }

            public void setPyyj(String pyyj) {
                this.pyyj = pyyj;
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

            public List<?> getXiQueStuArray() {
                return xiQueStuArray;
            }

            public void setXiQueStuArray(List<?> xiQueStuArray) {
                this.xiQueStuArray = xiQueStuArray;
            }

            public List<?> getXiQueSubjetArray() {
                return xiQueSubjetArray;
            }

            public void setXiQueSubjetArray(List<?> xiQueSubjetArray) {
                this.xiQueSubjetArray = xiQueSubjetArray;
            }
        }
    }
}
