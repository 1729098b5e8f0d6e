/*
 * Holds an envelope of a SUCCESS string and one DATA object, which adds a subFlag beside
 * totalCount and the list of ListBean rows. Each row carries twenty-three scalar fields plus two
 * nested lists: XiQueStuArrayBean entries, each pairing a stuId with per-question
 * XiQueSubStateBean states, and XiQueSubjetArrayBean entries that each hold only a queId. The two
 * lists are linked only by equal queId strings, and nothing here enforces that link. ListBean is
 * the only class with an explicit constructor taking arguments; every other member is a plain
 * get/set pair with no logic.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class TeaKhzyBean {

    private String SUCCESS;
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
         * A DATA-level flag separate from each row's submitFlag; setting one never updates the
         * other, so they can disagree.
         */
        private String subFlag;
        private int totalCount;
        private List<ListBean> list;

        public String getSubFlag() {
            return subFlag;
        }

        public void setSubFlag(String subFlag) {
            this.subFlag = subFlag;
        }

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

        public static class ListBean {

            private String xxdm;
            private String jc;
            private long cjzysj;
            /**
             * countN, countU, countY and countQueNum are four independent ints defaulting to 0;
             * nothing here requires them to sum to anything or to match the sizes of the nested
             * lists.
             */
            private int countN;
            private int countQueNum;
            private String bzruuid;
            private String bjmc;
            /**
             * A per-row String that no method reads or builds; it stays null unless set.
             */
            private String message;
            private String xxmc;
            private long rq;
            private String skbjdm;
            private String zc;
            private String xnxq;
            private String kcdm;
            private String kcmc;
            private String khzydm;
            private long zctjsj;
            private int countU;
            private int countY;
            private String xq;
            private String homeWrkType;
            /**
             * A float, while each XiQueSubStateBean.score is an int; nothing here computes one
             * from the other, so a row with state scores 7 and 8 still reads 0.0f until
             * setHomeWorkScore(15f) is called.
             */
            private float homeWorkScore;
            private String submitFlag;
            /**
             * Both nested lists are null until set and are returned by reference, so callers share
             * and can mutate the same list instances.
             */
            private List<XiQueStuArrayBean> xiQueStuArray;
            private List<XiQueSubjetArrayBean> xiQueSubjetArray;

            /**
             * Needed because declaring the five-argument constructor removes Java's implicit
             * no-argument one; without it, new ListBean() and any code that creates rows through a
             * no-argument constructor would fail.
             */
            public ListBean() {
            }

            /**
             * Sets only these five fields, leaving the rest at null, 0 or 0L; for example new
             * ListBean(flag, jc, xq, zc, 0L) leaves khzydm null and countQueNum 0. The parameter
             * order puts xq before zc, unlike the field order, and swapping those two String
             * arguments still compiles.
             */
            public ListBean(String submitFlag, String jc, String xq, String zc, long rq) {
                this.submitFlag = submitFlag;
                this.jc = jc;
                this.xq = xq;
                this.zc = zc;
                this.rq = rq;
            }

            public String getXxdm() {
                return xxdm;
            }

            public void setXxdm(String xxdm) {
                this.xxdm = xxdm;
            }

            public String getJc() {
                return jc;
            }

            public void setJc(String jc) {
                this.jc = jc;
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

            public String getBzruuid() {
                return bzruuid;
            }

            public void setBzruuid(String bzruuid) {
                this.bzruuid = bzruuid;
            }

            public String getBjmc() {
                return bjmc;
            }

            public void setBjmc(String bjmc) {
                this.bjmc = bjmc;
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

            public String getZc() {
                return zc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            public String getXnxq() {
                return xnxq;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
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

            public long getZctjsj() {
                return zctjsj;
            }

            public void setZctjsj(long zctjsj) {
                this.zctjsj = zctjsj;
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

            public String getXq() {
                return xq;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }

            public String getHomeWrkType() {
                return homeWrkType;
            }

            public void setHomeWrkType(String homeWrkType) {
                this.homeWrkType = homeWrkType;
            }

            public float getHomeWorkScore() {
                return homeWorkScore;
            }

            public void setHomeWorkScore(float homeWorkScore) {
                this.homeWorkScore = homeWorkScore;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            public List<XiQueStuArrayBean> getXiQueStuArray() {
                return xiQueStuArray;
            }

            public void setXiQueStuArray(List<XiQueStuArrayBean> xiQueStuArray) {
                this.xiQueStuArray = xiQueStuArray;
            }

            public List<XiQueSubjetArrayBean> getXiQueSubjetArray() {
                return xiQueSubjetArray;
            }

            public void setXiQueSubjetArray(List<XiQueSubjetArrayBean> xiQueSubjetArray) {
                this.xiQueSubjetArray = xiQueSubjetArray;
            }

            /**
             * Pairs one stuId with that student's list of per-question states; nothing here
             * prevents two entries with the same stuId or a null state list.
             */
            public static class XiQueStuArrayBean {

                private String stuId;
                private List<XiQueSubStateBean> xiQueSubState;

                public String getStuId() {
                    return stuId;
                }

                public void setStuId(String stuId) {
                    this.stuId = stuId;
                }

                public List<XiQueSubStateBean> getXiQueSubState() {
                    return xiQueSubState;
                }

                public void setXiQueSubState(List<XiQueSubStateBean> xiQueSubState) {
                    this.xiQueSubState = xiQueSubState;
                }

                /**
                 * Holds one question's result for one student: its queId, an int score and a
                 * String state.
                 */
                public static class XiQueSubStateBean {

                    private String queId;
                    /**
                     * An int defaulting to 0, so an unscored question and a question scored 0 look
                     * the same.
                     */
                    private int score;
                    private String state;

                    public String getQueId() {
                        return queId;
                    }

                    public void setQueId(String queId) {
                        this.queId = queId;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public String getState() {
                        return state;
                    }

                    public void setState(String state) {
                        this.state = state;
                    }
                }
            }

            /**
             * Carries only queId; finding a student's state for a question means matching this
             * queId against XiQueSubStateBean.getQueId() with equals.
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
