/*
 * Holds a three-level tree of plain values: a top object with a list of ResultSetBean records,
 * each of which carries seven String fields and a list of ImagesBean entries that hold just a
 * name. Every class has only the default constructor and getter/setter pairs, so fields stay null
 * until a setter runs, and no method checks, converts or copies what it is given.
 */
package com.dorlalia.activity_kb_common.bean.bind;

import java.util.List;

public class FeedBackImageBean {

    /**
     * Null until setResultSet is called; the setter stores the caller's list itself, so later
     * changes to that list show through getResultSet.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String content;
        private String createdate;
        private String dm;
        private String feedbackdate;
        /**
         * Kept as a String and never compared with images, so it can disagree with images.size()
         * or be null while images is not.
         */
        private String imageCount;
        private String msg;
        private String wttype;
        private List<ImagesBean> images;

        public String getContent() {
            return content;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getDm() {
            return dm;
        }

        public String getFeedbackdate() {
            return feedbackdate;
        }

        public String getImageCount() {
            return imageCount;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getMsg() {
            return msg;
        }

        public String getWttype() {
            return wttype;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFeedbackdate(String feedbackdate) {
            this.feedbackdate = feedbackdate;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setWttype(String wttype) {
            this.wttype = wttype;
        }

        public static class ImagesBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
