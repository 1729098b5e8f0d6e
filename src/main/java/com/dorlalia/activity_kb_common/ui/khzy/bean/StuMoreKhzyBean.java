/*
 * Holds a list-shaped result: a String SUCCESS and a List of DATABean, each a flat record whose
 * setters store values as given and whose getters return them unchanged. There is no nesting below
 * DATABean, no validation and no derived value; list fields are kept by reference and start as
 * null. Callers iterate getDATA() after checking it for null, then read each record's fields
 * directly.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class StuMoreKhzyBean {
    /**
     * DATA is a list here, whereas StuKhzyDetailBean.DATA is a single object. It is null until
     * setDATA runs, so iterating getDATA() on an unfilled instance throws NullPointerException.
     */
    private List<DATABean> DATA;
    /**
     * A String, so any success test is a string comparison made by the caller.
     */
    private String SUCCESS;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Its fields are close to those of StuKhzyDetailBean.DATABean.HomeworkMainBean, but it adds
     * pyyj, makes homeWorkScore a float and leaves xiQueSubjetArray untyped. The two are unrelated
     * types, so values must be copied field by field.
     */
    public static class DATABean {
        private String bjmc;
        private String bzruuid;
        private long cjzysj;
        private int countN;
        private int countQueNum;
        private int countU;
        private int countY;
        /**
         * A float, unlike the double in HomeworkMainBean; a double such as 89.1 copied in here
         * must be cast and reads back as about 89.0999984741.
         */
        private float homeWorkScore;
        private String homeWrkType;
        private String jc;
        private String kcdm;
        private String kcmc;
        private String khzydm;
        private String message;
        /**
         * Declared with the other fields, though its accessors sit just below; the order of fields
         * and methods has no effect in Java. In StuKhzyDetailBean, the same name lives inside
         * PgxxBean rather than in the main record.
         */
        private String pyyj;
        private long rq;
        private String skbjdm;
        private String submitFlag;
        private String xnxq;
        private String xq;
        private String xxdm;
        private String xxmc;
        private String zc;
        private long zctjsj;
        /**
         * Both xiQue lists here are List<?>, so elements come back as Object and the caller must
         * cast them.
         */
        private List<?> xiQueStuArray;

        public String getPyyj() {
            return pyyj;
        }

        public void setPyyj(String pyyj) {
            this.pyyj = pyyj;
        }

        /**
         * Declared after the pyyj accessors. Unlike in HomeworkMainBean, its element type is left
         * open, so it does not give back typed XiQueSubjetArrayBean entries.
         */
        private List<?> xiQueSubjetArray;

        public String getBjmc() {
            return bjmc;
        }

        public String getBzruuid() {
            return bzruuid;
        }

        public long getCjzysj() {
            return cjzysj;
        }

        public int getCountN() {
            return countN;
        }

        public int getCountQueNum() {
            return countQueNum;
        }

        public int getCountU() {
            return countU;
        }

        public int getCountY() {
            return countY;
        }

        public float getHomeWorkScore() {
            return homeWorkScore;
        }

        public String getHomeWrkType() {
            return homeWrkType;
        }

        public String getJc() {
            return jc;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getKhzydm() {
            return khzydm;
        }

        public String getMessage() {
            return message;
        }

        public long getRq() {
            return rq;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public String getSubmitFlag() {
            return submitFlag;
        }

        public List<?> getXiQueStuArray() {
            return xiQueStuArray;
        }

        public List<?> getXiQueSubjetArray() {
            return xiQueSubjetArray;
        }

        public String getXnxq() {
            return xnxq;
        }

        public String getXq() {
            return xq;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getXxmc() {
            return xxmc;
        }

        public String getZc() {
            return zc;
        }

        public long getZctjsj() {
            return zctjsj;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setBzruuid(String bzruuid) {
            this.bzruuid = bzruuid;
        }

        public void setCjzysj(long cjzysj) {
            this.cjzysj = cjzysj;
        }

        public void setCountN(int countN) {
            this.countN = countN;
        }

        public void setCountQueNum(int countQueNum) {
            this.countQueNum = countQueNum;
        }

        public void setCountU(int countU) {
            this.countU = countU;
        }

        public void setCountY(int countY) {
            this.countY = countY;
        }

        /**
         * Takes a float, so a double argument needs an explicit cast, which can lose precision as
         * in the 89.1 example.
         */
        public void setHomeWorkScore(float homeWorkScore) {
            this.homeWorkScore = homeWorkScore;
        }

        public void setHomeWrkType(String homeWrkType) {
            this.homeWrkType = homeWrkType;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setKhzydm(String khzydm) {
            this.khzydm = khzydm;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRq(long rq) {
            this.rq = rq;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }

        public void setSubmitFlag(String submitFlag) {
            this.submitFlag = submitFlag;
        }

        public void setXiQueStuArray(List<?> xiQueStuArray) {
            this.xiQueStuArray = xiQueStuArray;
        }

        /**
         * Accepts a list of any element type and keeps the reference without copying.
         */
        public void setXiQueSubjetArray(List<?> xiQueSubjetArray) {
            this.xiQueSubjetArray = xiQueSubjetArray;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setXxmc(String xxmc) {
            this.xxmc = xxmc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public void setZctjsj(long zctjsj) {
            this.zctjsj = zctjsj;
        }
    }
}
