/*
 * Holds a list-style response: a SUCCESS string, an int NUM and a list of DATABean records, each a
 * flat holder of String, long and Object fields. Each accessor reads or writes one field with no
 * checks. The list is null until setDATA runs. Nothing here ties NUM to the list's size, so the
 * two can disagree.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

public class WrongBookBean {

    /**
     * Stored and returned by reference, so edits through getDATA change this bean. An empty list
     * and null are distinct states.
     */
    private List<DATABean> DATA;
    /**
     * An int that reads 0 when never set. It is not computed from DATA, so it need not equal
     * DATA.size().
     */
    private int NUM;
    /**
     * A String, not a boolean, so any success test compares text.
     */
    private String SUCCESS;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public int getNUM() {
        return NUM;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * One record of 21 fields: three typed Object, two long, and the other sixteen String.
     */
    public static class DATABean {
        /**
         * answerImgBytes, beginNum and endNum are typed Object, so whatever a setter stored comes
         * back untyped and must be checked with instanceof before use.
         */
        private Object answerImgBytes;
        private Object beginNum;
        private String checkNotes;
        private String course;
        private String createId;
        /**
         * createTime and modifyTime are longs that read 0 when never set. No code here orders them
         * or checks that modifyTime is not before createTime.
         */
        private long createTime;
        private Object endNum;
        private String homeworkName;
        private String id;
        /**
         * isPageFlag and rightFlag are Strings, not booleans, and no allowed values are enforced.
         */
        private String isPageFlag;
        private String itemId;
        private String knowName;
        private String mainRsId;
        private String modifyId;
        private long modifyTime;
        private String pageId;
        /**
         * picH and picW are Strings, unlike the int page sizes in the homework detail beans. Any
         * arithmetic on them needs parsing first and can fail on non-numeric text.
         */
        private String picH;
        private String picW;
        /**
         * The underscore in this field name carries into its accessors, getRela_Knowledge and
         * setRela_Knowledge.
         */
        private String rela_Knowledge;
        private String rightFlag;
        private String teacherId;

        /**
         * Returns the stored Object as is, and the static type gives no hint of its runtime class.
         */
        public Object getAnswerImgBytes() {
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

        public void setAnswerImgBytes(Object answerImgBytes) {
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
