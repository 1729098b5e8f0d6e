/*
 * Has the same outer shape as BjBean: a SUCCESS string and a list of nested DATABean records, both
 * null until set. DATABean mixes field types: beginNum, video, answerImgBytes and endNum are typed
 * Object, createTime and modifyTime are primitive long, and the rest, picH and picW included, are
 * strings. The accessors pass values straight through, so any conversion, such as parsing picW
 * into a number, is left to the caller.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class CorrectDetImgBean {
    /**
     * Stored and returned by reference; an empty list and a never-set null list are different
     * states for callers.
     */
    private java.util.List<DATABean> DATA;
    private String SUCCESS;

    public java.util.List<DATABean> getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(java.util.List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {

        /**
         * Typed Object, so it holds whatever value was assigned; a caller must check its runtime
         * type before treating it as a number.
         */
        private Object beginNum;
        private String checkNotes;
        /**
         * An Object, separate from the String videoExist further down; nothing in this class keeps
         * the two consistent.
         */
        private Object video;
        private String course;
        private String itemId;
        private String isPageFlag;
        private String id;
        private String teacherId;
        /**
         * The accessors keep the underscore and capital K, as getRela_Knowledge and
         * setRela_Knowledge.
         */
        private String rela_Knowledge;
        private String name;
        /**
         * Also typed Object; getAnswerImgBytes returns the stored reference unchanged, without
         * copying or converting it.
         */
        private Object answerImgBytes;
        private String rightFlag;
        /**
         * A primitive long that reads 0 until set, so an unset value cannot be told apart from a
         * stored 0.
         */
        private long createTime;
        private String createId;
        /**
         * Same as createTime: a long defaulting to 0, with no check that it is not less than
         * createTime.
         */
        private long modifyTime;
        private String modifyId;
        private String mainRsId;
        private String knowName;
        private String pageId;
        /**
         * picH and picW are strings, so using them as sizes needs parsing plus handling of null or
         * non-numeric text, e.g. Integer.parseInt(null) throws NumberFormatException.
         */
        private String picH;
        private String picW;
        /**
         * A String flag kept apart from the video field; reading one tells nothing certain about
         * the other.
         */
        private String videoExist;
        private String homeworkName;
        /**
         * Typed Object like beginNum; nothing here compares the two or requires one to be set with
         * the other.
         */
        private Object endNum;

        public Object getBeginNum() {
            return beginNum;
        }

        public void setBeginNum(Object beginNum) {
            this.beginNum = beginNum;
        }

        public String getCheckNotes() {
            return checkNotes;
        }

        public void setCheckNotes(String checkNotes) {
            this.checkNotes = checkNotes;
        }

        public Object getVideo() {
            return video;
        }

        public void setVideo(Object video) {
            this.video = video;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getIsPageFlag() {
            return isPageFlag;
        }

        public void setIsPageFlag(String isPageFlag) {
            this.isPageFlag = isPageFlag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getRela_Knowledge() {
            return rela_Knowledge;
        }

        public void setRela_Knowledge(String rela_Knowledge) {
            this.rela_Knowledge = rela_Knowledge;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAnswerImgBytes() {
            return answerImgBytes;
        }

        public void setAnswerImgBytes(Object answerImgBytes) {
            this.answerImgBytes = answerImgBytes;
        }

        public String getRightFlag() {
            return rightFlag;
        }

        public void setRightFlag(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public String getModifyId() {
            return modifyId;
        }

        public void setModifyId(String modifyId) {
            this.modifyId = modifyId;
        }

        public String getMainRsId() {
            return mainRsId;
        }

        public void setMainRsId(String mainRsId) {
            this.mainRsId = mainRsId;
        }

        public String getKnowName() {
            return knowName;
        }

        public void setKnowName(String knowName) {
            this.knowName = knowName;
        }

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public String getPicH() {
            return picH;
        }

        public void setPicH(String picH) {
            this.picH = picH;
        }

        public String getPicW() {
            return picW;
        }

        public void setPicW(String picW) {
            this.picW = picW;
        }

        public String getVideoExist() {
            return videoExist;
        }

        public void setVideoExist(String videoExist) {
            this.videoExist = videoExist;
        }

        public String getHomeworkName() {
            return homeworkName;
        }

        public void setHomeworkName(String homeworkName) {
            this.homeworkName = homeworkName;
        }

        public Object getEndNum() {
            return endNum;
        }

        public void setEndNum(Object endNum) {
            this.endNum = endNum;
        }
    }
}
