/*
 * Holds a query result as plain mutable objects: an outer holder with a SUCCESS string and one
 * DATABean, a DATABean with a count and a list of ListBean rows, and each ListBean carrying the
 * flat fields of one record. No method computes, checks or converts anything; every getter returns
 * the stored field and every setter overwrites it. Readers walk getDATA(), then getList(), then
 * the row getters, and any level can be null when its setter was never called.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * 功能：学生答案查询
 */
public class StuAnswersBean {

    /**
     * Stays null until setDATA is called, so code reading getDATA().getList() must check this
     * first.
     */
    private DATABean DATA;
    /**
     * Kept as a String rather than a boolean; nothing here interprets its value, so any test of
     * success is done by the caller comparing text.
     */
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

    /**
     * Static nested class, so it can be created with new StuAnswersBean.DATABean() without an
     * outer instance.
     */
    public static class DATABean {

        /**
         * Stored independently of list: nothing ties it to list.size(), so a value of 40 alongside
         * a list of 10 rows is held as given, and it reads 0 when never set.
         */
        private int totalCount;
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

        /**
         * Keeps the caller's list reference itself, so later additions or removals through that
         * reference show up in getList(), and null is accepted.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list; all members are flat fields with no links to other rows or to the
         * enclosing DATABean.
         */
        public static class ListBean {

            /**
             * Held as a String, not a byte array; any decoding into other data is left to the code
             * that reads it.
             */
            private String answerImgBytes;
            /**
             * beginNum and endNum are Strings, so ordering or range checks between them need
             * parsing first; comparing them as text would put "10" before "9".
             */
            private String beginNum;
            private String checkNotes;
            private String course;
            private String createId;
            private String createName;
            /**
             * createTime and modifyTime are the only long fields in this row and read 0 rather
             * than null when never set.
             */
            private long createTime;
            private String endNum;
            private String homeworkName;
            private String id;
            /**
             * isPageFlag, rightFlag and videoExist are Strings, not booleans, so the values they
             * may take are decided outside this class.
             */
            private String isPageFlag;
            private String itemId;
            private String knowName;
            private String mainRsId;
            private String modifyId;
            private long modifyTime;
            private String name;
            private String pageId;
            /**
             * picH and picW are Strings too; arithmetic with them requires parsing, and
             * Integer.parseInt throws on null or non-numeric text.
             */
            private String picH;
            private String picW;
            /**
             * The underscore in this name is carried into getRela_Knowledge and setRela_Knowledge,
             * so renaming the field means renaming both accessors with it.
             */
            private String rela_Knowledge;
            private String rightFlag;
            private String teacherId;
            private String video;
            private String videoExist;

            public String getAnswerImgBytes() {
                return answerImgBytes;
            }

            public String getBeginNum() {
                return beginNum;
            }

            public String getCheckNotes() {
                return checkNotes;
            }

            public String getCourse() {
                return course;
            }

            public String getCreateId() {
                return createId;
            }

            public String getCreateName() {
                return createName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getEndNum() {
                return endNum;
            }

            public String getHomeworkName() {
                return homeworkName;
            }

            public String getId() {
                return id;
            }

            public String getIsPageFlag() {
                return isPageFlag;
            }

            public String getItemId() {
                return itemId;
            }

            public String getKnowName() {
                return knowName;
            }

            public String getMainRsId() {
                return mainRsId;
            }

            public String getModifyId() {
                return modifyId;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public String getName() {
                return name;
            }

            public String getPageId() {
                return pageId;
            }

            public String getPicH() {
                return picH;
            }

            public String getPicW() {
                return picW;
            }

            public String getRela_Knowledge() {
                return rela_Knowledge;
            }

            public String getRightFlag() {
                return rightFlag;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public String getVideo() {
                return video;
            }

            public String getVideoExist() {
                return videoExist;
            }

            public void setAnswerImgBytes(String answerImgBytes) {
                this.answerImgBytes = answerImgBytes;
            }

            public void setBeginNum(String beginNum) {
                this.beginNum = beginNum;
            }

            public void setCheckNotes(String checkNotes) {
                this.checkNotes = checkNotes;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setEndNum(String endNum) {
                this.endNum = endNum;
            }

            public void setHomeworkName(String homeworkName) {
                this.homeworkName = homeworkName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsPageFlag(String isPageFlag) {
                this.isPageFlag = isPageFlag;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setKnowName(String knowName) {
                this.knowName = knowName;
            }

            public void setMainRsId(String mainRsId) {
                this.mainRsId = mainRsId;
            }

            public void setModifyId(String modifyId) {
                this.modifyId = modifyId;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPageId(String pageId) {
                this.pageId = pageId;
            }

            public void setPicH(String picH) {
                this.picH = picH;
            }

            public void setPicW(String picW) {
                this.picW = picW;
            }

            public void setRela_Knowledge(String rela_Knowledge) {
                this.rela_Knowledge = rela_Knowledge;
            }

            public void setRightFlag(String rightFlag) {
                this.rightFlag = rightFlag;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setVideoExist(String videoExist) {
                this.videoExist = videoExist;
            }
        }
    }
}
