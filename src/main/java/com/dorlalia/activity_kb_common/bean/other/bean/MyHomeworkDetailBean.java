/*
 * Models a result made of a SUCCESS string and a DATA object that pairs a totalCount with a list
 * of ListBean records, each a flat set of fields read and written by plain accessors. The Strings,
 * the two long times and the two Object-typed fields beginNum and endNum are stored exactly as
 * passed, with no validation, parsing or copying. totalCount and list are set on their own, so
 * nothing keeps the count equal to the list size.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/**
 * <我的作业详情Bean类>
 */

public class MyHomeworkDetailBean {

    /**
     * Null until setDATA runs, so nested reads such as getDATA().getList() need a null check
     * first.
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
         * A primitive int, so an unset count reads as 0, the same as an explicit zero.
         */
        private int totalCount;
        /**
         * Held by reference with no copy, so the getter returns the very list the setter received,
         * including null.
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

            /**
             * Typed String rather than a byte array. This class does no encoding or decoding of
             * its value.
             */
            private String answerImgBytes;
            /**
             * beginNum and endNum are Object, so they may hold a number, a string or null. Callers
             * must check the runtime type before casting, and no order between the two is
             * enforced.
             */
            private Object beginNum;
            private String checkNotes;
            private String course;
            private String createId;
            /**
             * createTime and modifyTime are long primitives and read 0 when never set.
             */
            private long createTime;
            private Object endNum;
            private String homeworkName;
            private String id;
            /**
             * isPageFlag and rightFlag are Strings, not booleans, so any check on them must
             * compare text. No allowed values are enforced here.
             */
            private String isPageFlag;
            private String itemId;
            private String knowName;
            private String mainRsId;
            private String modifyId;
            private long modifyTime;
            /**
             * pageId, itemId and mainRsId are plain Strings. Nothing here ties them to other
             * records or checks that they are non-null.
             */
            private String pageId;
            /**
             * picH and picW are Strings, so a caller that needs numbers must parse them and handle
             * NumberFormatException on non-numeric or null text.
             */
            private String picH;
            private String picW;
            private String rela_Knowledge;
            private String rightFlag;
            private String teacherId;

            public String getAnswerImgBytes() {
                return answerImgBytes;
            }

            public Object getBeginNum() {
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

            public long getCreateTime() {
                return createTime;
            }

            public Object getEndNum() {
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

            public void setAnswerImgBytes(String answerImgBytes) {
                this.answerImgBytes = answerImgBytes;
            }

            public void setBeginNum(Object beginNum) {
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

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setEndNum(Object endNum) {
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
        }
    }
}
