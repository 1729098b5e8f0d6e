/*
 * Models a result made of a SUCCESS string and a DATA object that pairs a totalCount with a list
 * of ListBean records. Each ListBean is a flat record of String fields plus two long fields,
 * creDate and hwDate, set and read through plain accessors. Nothing links totalCount to the size
 * of the list, because both are set on their own, so the count can differ from the number of
 * entries held. No setter checks its input, so nulls and empty strings pass through unchanged.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

    public class HomeWorkBean {

    /**
     * Null on a new instance, and getDATA returns it as is, so callers that read
     * getDATA().getList() must guard against null first.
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
         * A primitive int, so it reads 0 both when unset and when set to zero. It is stored apart
         * from list and is never recomputed from it.
         */
        private int totalCount;
        /**
         * The reference is kept as passed, with no copy, so a null list stays null and a caller
         * that edits its own list also edits this one.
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

        /**
         * Static nested, so it can be created without a DATABean instance. Nothing here makes list
         * entries unique, so two records with the same id can sit side by side.
         */
        public static class ListBean {

            private String bj;
            private String classId;
            private String className;
            private String condesc;
            private String course;
            private String courseName;
            /**
             * creDate and hwDate are long primitives that default to 0 when unset, which cannot be
             * told apart from an explicit 0.
             */
            private long creDate;
            private String creName;
            private long hwDate;
            /**
             * hwDateStr is a separate String and is not derived from hwDate in this class, so
             * setting one leaves the other unchanged and the two can disagree.
             */
            private String hwDateStr;
            private String hwName;
            private String id;
            private String nj;
            /**
             * submitFlag, voiceExist and the other flag-like fields are Strings, so any text is
             * accepted. This class checks no set of allowed values, and comparisons must be made
             * on the text.
             */
            private String submitFlag;
            private String teacherId;
            private String voice;
            private String voiceExist;
            private String xb;
            private String xn;
            private String xq;
            private String zc;

            public String getBj() {
                return bj;
            }

            public String getClassId() {
                return classId;
            }

            public String getClassName() {
                return className;
            }

            public String getCondesc() {
                return condesc;
            }

            public String getCourse() {
                return course;
            }

            public String getCourseName() {
                return courseName;
            }

            public long getCreDate() {
                return creDate;
            }

            public String getCreName() {
                return creName;
            }

            public long getHwDate() {
                return hwDate;
            }

            public String getHwDateStr() {
                return hwDateStr;
            }

            public String getHwName() {
                return hwName;
            }

            public String getId() {
                return id;
            }

            public String getNj() {
                return nj;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public String getVoice() {
                return voice;
            }

            public String getVoiceExist() {
                return voiceExist;
            }

            public String getXb() {
                return xb;
            }

            public String getXn() {
                return xn;
            }

            public String getXq() {
                return xq;
            }

            public String getZc() {
                return zc;
            }

            public void setBj(String bj) {
                this.bj = bj;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public void setCondesc(String condesc) {
                this.condesc = condesc;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCreDate(long creDate) {
                this.creDate = creDate;
            }

            public void setCreName(String creName) {
                this.creName = creName;
            }

            public void setHwDate(long hwDate) {
                this.hwDate = hwDate;
            }

            public void setHwDateStr(String hwDateStr) {
                this.hwDateStr = hwDateStr;
            }

            public void setHwName(String hwName) {
                this.hwName = hwName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNj(String nj) {
                this.nj = nj;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public void setVoiceExist(String voiceExist) {
                this.voiceExist = voiceExist;
            }

            public void setXb(String xb) {
                this.xb = xb;
            }

            public void setXn(String xn) {
                this.xn = xn;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }
        }
    }
}
