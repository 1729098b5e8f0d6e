/*
 * Unlike the other holders with a SUCCESS string, DATA here is a single DATABean, not a list, and
 * it is null until set. DATABean groups one PageInfoBean, a tpwj string and a list of ExamInfoBean
 * entries. PageInfoBean and each ExamInfoBean both carry a pageRsId field, but nothing in this
 * code checks that the two agree. Every accessor is a plain pass-through, so nested objects and
 * lists are shared by reference.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

public class ExerciseTP_ZB {
    /**
     * One object rather than a list, so callers read it directly with no index, after checking it
     * for null.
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
         * Null until setPageInfo is called; there is no default instance.
         */
        private PageInfoBean pageInfo;
        /**
         * A plain string, null until set.
         */
        private String tpwj;
        /**
         * Stored and returned by reference; it may be null or empty, and nothing orders its
         * entries.
         */
        private List<ExamInfoBean> examInfo;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public String getTpwj() {
            return tpwj;
        }

        public void setTpwj(String tpwj) {
            this.tpwj = tpwj;
        }

        public List<ExamInfoBean> getExamInfo() {
            return examInfo;
        }

        public void setExamInfo(List<ExamInfoBean> examInfo) {
            this.examInfo = examInfo;
        }

        /**
         * Page-level data. createTime is a primitive long while modifyTime and modifyId are typed
         * Object and createId is a String, so the created and modified pairs cannot be compared
         * without checking types first.
         */
        public static class PageInfoBean {

            /**
             * Reads 0 until set, so an unset createTime looks like a stored 0.
             */
            private long createTime;
            /**
             * pageHeight and pageWidth are ints that default to 0 and are never checked to be
             * positive.
             */
            private int pageHeight;
            private int pageWidth;
            private String pageRsId;
            /**
             * A String flag, null until set; nothing here reads or acts on its value.
             */
            private String delFlag;
            private String createId;
            private String pageBgUrl;
            /**
             * An int defaulting to 0; nothing bounds it or links it to bookRsId.
             */
            private int pageNum;
            private String bookRsId;
            /**
             * Typed Object, so it holds whatever value was assigned, null included, and its
             * runtime type must be checked before use.
             */
            private Object modifyId;
            private Object modifyTime;

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getPageHeight() {
                return pageHeight;
            }

            public void setPageHeight(int pageHeight) {
                this.pageHeight = pageHeight;
            }

            public int getPageWidth() {
                return pageWidth;
            }

            public void setPageWidth(int pageWidth) {
                this.pageWidth = pageWidth;
            }

            public String getPageRsId() {
                return pageRsId;
            }

            public void setPageRsId(String pageRsId) {
                this.pageRsId = pageRsId;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public String getCreateId() {
                return createId;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public String getPageBgUrl() {
                return pageBgUrl;
            }

            public void setPageBgUrl(String pageBgUrl) {
                this.pageBgUrl = pageBgUrl;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public String getBookRsId() {
                return bookRsId;
            }

            public void setBookRsId(String bookRsId) {
                this.bookRsId = bookRsId;
            }

            public Object getModifyId() {
                return modifyId;
            }

            public void setModifyId(Object modifyId) {
                this.modifyId = modifyId;
            }

            public Object getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(Object modifyTime) {
                this.modifyTime = modifyTime;
            }
        }

        /**
         * One entry on a page: four int fields, hotX1, hotY1, hotX2 and hotY2, each 0 until set,
         * plus pageRsId and subjectRsId strings. subjectText, dotcode, relaKnowledgePoints,
         * subjectName and subjectType are typed Object.
         */
        public static class ExamInfoBean {

            /**
             * An int, 0 until set; nothing orders it against hotX2 or checks it against the page's
             * pageWidth.
             */
            private int hotX1;
            private String pageRsId;
            private String subjectRsId;
            private int hotY1;
            /**
             * Typed Object, as are dotcode, relaKnowledgePoints, subjectName and subjectType, so
             * each getter returns a raw reference whose type the caller must check.
             */
            private Object subjectText;
            private Object dotcode;
            private Object relaKnowledgePoints;
            private int hotY2;
            private Object subjectName;
            private Object subjectType;
            /**
             * The last of the four int fields; it is 0 until set, and nothing requires it to be at
             * least hotX1.
             */
            private int hotX2;

            public int getHotX1() {
                return hotX1;
            }

            public void setHotX1(int hotX1) {
                this.hotX1 = hotX1;
            }

            public String getPageRsId() {
                return pageRsId;
            }

            public void setPageRsId(String pageRsId) {
                this.pageRsId = pageRsId;
            }

            public String getSubjectRsId() {
                return subjectRsId;
            }

            public void setSubjectRsId(String subjectRsId) {
                this.subjectRsId = subjectRsId;
            }

            public int getHotY1() {
                return hotY1;
            }

            public void setHotY1(int hotY1) {
                this.hotY1 = hotY1;
            }

            public Object getSubjectText() {
                return subjectText;
            }

            public void setSubjectText(Object subjectText) {
                this.subjectText = subjectText;
            }

            public Object getDotcode() {
                return dotcode;
            }

            public void setDotcode(Object dotcode) {
                this.dotcode = dotcode;
            }

            public Object getRelaKnowledgePoints() {
                return relaKnowledgePoints;
            }

            public void setRelaKnowledgePoints(Object relaKnowledgePoints) {
                this.relaKnowledgePoints = relaKnowledgePoints;
            }

            public int getHotY2() {
                return hotY2;
            }

            public void setHotY2(int hotY2) {
                this.hotY2 = hotY2;
            }

            public Object getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(Object subjectName) {
                this.subjectName = subjectName;
            }

            public Object getSubjectType() {
                return subjectType;
            }

            public void setSubjectType(Object subjectType) {
                this.subjectType = subjectType;
            }

            public int getHotX2() {
                return hotX2;
            }

            public void setHotX2(int hotX2) {
                this.hotX2 = hotX2;
            }
        }
    }
}
