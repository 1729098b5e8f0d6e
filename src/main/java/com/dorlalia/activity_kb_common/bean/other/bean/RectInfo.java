/*
 * Holds a SUCCESS string and a list of DATABean pages. Each page carries ids, text fields, an int
 * pageWidth and pageHeight, and a list of SubjectsBean entries, each with four int values hotx1,
 * hotx2, hoty1 and hoty2 plus an id. Every class here implements Serializable, so the whole object
 * graph can go through Java serialization. The accessors store and return values unchanged,
 * without checks.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to load.
 */
public class RectInfo implements Serializable {

    private String SUCCESS;
    /**
     * Serialization writes this list too, so the List implementation stored here must itself be
     * serializable, as ArrayList is.
     */
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean implements Serializable {

        /**
         * homeworkMain and pageBytes are typed Object. Whatever is stored in them must be
         * Serializable when the bean is written, or writing fails with NotSerializableException.
         */
        private Object homeworkMain;
        private String id;
        private String mainId;
        private String mainStr;
        private Object pageBytes;
        /**
         * pageWidth and pageHeight are int primitives and read 0 when never set.
         */
        private int pageHeight;
        private String pageNo;
        private int pageWidth;
        /**
         * subjectsStr is kept apart from the subjects list, and neither is built from the other in
         * this class, so the two can disagree.
         */
        private String subjectsStr;
        private List<SubjectsBean> subjects;

        public Object getHomeworkMain() {
            return homeworkMain;
        }

        public String getId() {
            return id;
        }

        public String getMainId() {
            return mainId;
        }

        public String getMainStr() {
            return mainStr;
        }

        public Object getPageBytes() {
            return pageBytes;
        }

        public int getPageHeight() {
            return pageHeight;
        }

        public String getPageNo() {
            return pageNo;
        }

        public int getPageWidth() {
            return pageWidth;
        }

        public String getSubjectsStr() {
            return subjectsStr;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setHomeworkMain(Object homeworkMain) {
            this.homeworkMain = homeworkMain;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public void setMainStr(String mainStr) {
            this.mainStr = mainStr;
        }

        public void setPageBytes(Object pageBytes) {
            this.pageBytes = pageBytes;
        }

        public void setPageHeight(int pageHeight) {
            this.pageHeight = pageHeight;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageWidth(int pageWidth) {
            this.pageWidth = pageWidth;
        }

        public void setSubjectsStr(String subjectsStr) {
            this.subjectsStr = subjectsStr;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        /**
         * Also Serializable, since each element of subjects is written along with its parent
         * DATABean.
         */
        public static class SubjectsBean implements Serializable {

            /**
             * No order such as hotx1 <= hotx2 is enforced, and unset values read as 0.
             */
            private int hotx1;
            private int hotx2;
            private int hoty1;
            private int hoty2;
            private String id;

            public int getHotx1() {
                return hotx1;
            }

            public int getHotx2() {
                return hotx2;
            }

            public int getHoty1() {
                return hoty1;
            }

            public int getHoty2() {
                return hoty2;
            }

            public String getId() {
                return id;
            }

            public void setHotx1(int hotx1) {
                this.hotx1 = hotx1;
            }

            public void setHotx2(int hotx2) {
                this.hotx2 = hotx2;
            }

            public void setHoty1(int hoty1) {
                this.hoty1 = hoty1;
            }

            public void setHoty2(int hoty2) {
                this.hoty2 = hoty2;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
