/*
 * Models a result made of a SUCCESS string and a DATA object that pairs a totalCount with a list
 * of ListBean records. Each ListBean holds Strings, a long creDate and an Object voice, all read
 * and written through plain accessors that store values as given. totalCount and the list are set
 * separately, so the count is not guaranteed to match the list size.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * <问题类>
 */

public class QuestionBean {

    /**
     * Null on a new instance, so check it before reaching into getList.
     */
    private DATABean DATA;
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {

        /**
         * A primitive int, so an unset value reads as 0.
         */
        private int totalCount;
        /**
         * The same reference is stored and returned, so null stays null and outside edits to the
         * list are visible here.
         */
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String bj;
            /**
             * creDate is a long that defaults to 0. strDate is a separate String and is not
             * computed from it in this class, so the two can disagree.
             */
            private long creDate;
            private String createId;
            private String createName;
            private String id;
            private String kcmc;
            private String km;
            private String qcontent;
            private String section;
            /**
             * someKeywords is one String, not a list, and this class does no splitting of it.
             */
            private String someKeywords;
            private String strDate;
            private String tea_name;
            private String toTeacher;
            /**
             * voice is typed Object, unlike the String fields around it, so callers must test its
             * runtime type before casting. It may also be null.
             */
            private Object voice;
            /**
             * week, section, xn and xq are all Strings, so numeric text must be parsed by the
             * caller. No format or range is checked here.
             */
            private String week;
            private String xn;
            private String xq;

            public String getBj() {
                return bj;
            }

            public long getCreDate() {
                return creDate;
            }

            public String getCreateId() {
                return createId;
            }

            public String getCreateName() {
                return createName;
            }

            public String getId() {
                return id;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getKm() {
                return km;
            }

            public String getQcontent() {
                return qcontent;
            }

            public String getSection() {
                return section;
            }

            public String getSomeKeywords() {
                return someKeywords;
            }

            public String getStrDate() {
                return strDate;
            }

            public String getTea_name() {
                return tea_name;
            }

            public String getToTeacher() {
                return toTeacher;
            }

            public Object getVoice() {
                return voice;
            }

            public String getWeek() {
                return week;
            }

            public String getXn() {
                return xn;
            }

            public String getXq() {
                return xq;
            }

            public void setBj(String bj) {
                this.bj = bj;
            }

            public void setCreDate(long creDate) {
                this.creDate = creDate;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public void setKm(String km) {
                this.km = km;
            }

            public void setQcontent(String qcontent) {
                this.qcontent = qcontent;
            }

            public void setSection(String section) {
                this.section = section;
            }

            public void setSomeKeywords(String someKeywords) {
                this.someKeywords = someKeywords;
            }

            public void setStrDate(String strDate) {
                this.strDate = strDate;
            }

            public void setTea_name(String tea_name) {
                this.tea_name = tea_name;
            }

            public void setToTeacher(String toTeacher) {
                this.toTeacher = toTeacher;
            }

            public void setVoice(Object voice) {
                this.voice = voice;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public void setXn(String xn) {
                this.xn = xn;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }
        }
    }
}
