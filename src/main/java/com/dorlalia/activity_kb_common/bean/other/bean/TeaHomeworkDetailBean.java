/*
 * Maps the same nested shape as StuHomeworkDetailsBean, with its own copies of every nested type:
 * a SUCCESS string and one DATABean at the top, a HomeworkMainBean and a list of
 * HomeworkDetailBean inside it, and a SubjectsBean list inside each detail. The nested classes are
 * distinct types, so an object from one bean cannot be assigned to a field of the other without
 * copying field by field. Each accessor reads or writes a single field with no checks, copies or
 * derived values. Unset references stay null at each level.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.io.Serializable;
import java.util.List;

public class TeaHomeworkDetailBean {

    /**
     * Null until setDATA is called, so every read through it, such as
     * getDATA().getHomeworkDetail(), needs that guarded first.
     */
    private DATABean DATA;
    /**
     * A String, not a boolean, so the outcome is read by comparing text. No set of allowed values
     * is enforced.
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
     * Container for the main record and its detail list. Separate setters fill them, so either may
     * be null independently.
     */
    public static class DATABean {
        /**
         * Null until set, which differs from an empty list, so both states need handling before
         * iteration.
         */
        private List<HomeworkDetailBean> HomeworkDetail;
        private HomeworkMainBean homeworkMain;

        /**
         * Hands back the same list object held in the field, so edits made through it alter this
         * bean directly.
         */
        public List<HomeworkDetailBean> getHomeworkDetail() {
            return HomeworkDetail;
        }

        public HomeworkMainBean getHomeworkMain() {
            return homeworkMain;
        }

        /**
         * Keeps the caller's list by reference with no copy taken, so the caller and this bean
         * share it.
         */
        public void setHomeworkDetail(List<HomeworkDetailBean> HomeworkDetail) {
            this.HomeworkDetail = HomeworkDetail;
        }

        public void setHomeworkMain(HomeworkMainBean homeworkMain) {
            this.homeworkMain = homeworkMain;
        }

        /**
         * One detail entry with book, page and image fields and its SubjectsBean list. Each value
         * is set on its own, and nothing is computed from the others.
         */
        public static class HomeworkDetailBean {
            private String bookId;
            private String bookName;
            /**
             * Unlike DATABean.homeworkMain, which is a HomeworkMainBean, this homeworkMain is a
             * plain String. The shared name does not make them the same value.
             */
            private String homeworkMain;
            private String id;
            private String imageUrl;
            private String mainId;
            private String mainStr;
            /**
             * A String rather than a byte array, so any conversion to bytes is the caller's job.
             */
            private String pageBytes;
            /**
             * pageHeight and pageWidth are ints defaulting to 0, while pageNo is a String. A 0
             * size may simply mean the setter never ran.
             */
            private int pageHeight;
            private String pageNo;
            private int pageWidth;
            /**
             * subjects and subjectsStr are two separate fields. Updating the list does not rewrite
             * the string, nor the reverse.
             */
            private List<SubjectsBean> subjects;
            private String subjectsStr;

            public String getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getHomeworkMain() {
                return homeworkMain;
            }

            public String getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getMainId() {
                return mainId;
            }

            public String getMainStr() {
                return mainStr;
            }

            public String getPageBytes() {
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

            /**
             * Live list, not a copy, and null until setSubjects runs.
             */
            public List<SubjectsBean> getSubjects() {
                return subjects;
            }

            public String getSubjectsStr() {
                return subjectsStr;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setHomeworkMain(String homeworkMain) {
                this.homeworkMain = homeworkMain;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setMainId(String mainId) {
                this.mainId = mainId;
            }

            public void setMainStr(String mainStr) {
                this.mainStr = mainStr;
            }

            public void setPageBytes(String pageBytes) {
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

            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            public void setSubjectsStr(String subjectsStr) {
                this.subjectsStr = subjectsStr;
            }

            /**
             * Only this nested type implements Serializable, so it can be written on its own.
             * Lacking a serialVersionUID, it gets one computed by the JVM from its structure, and
             * that id shifts whenever fields are added or removed.
             */
            public static class SubjectsBean implements Serializable {
                /**
                 * Four int values held as given, 0 if never set. No check keeps hotx1 at or below
                 * hotx2 or hoty1 at or below hoty2.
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

        /**
         * The single main record, with 24 fields: 22 of them String and two, creDate and hwDate,
         * long.
         */
        public static class HomeworkMainBean {
            private String bj;
            private String classId;
            private String className;
            private String condesc;
            private String course;
            private String courseName;
            /**
             * Reads 0 when never set, so a stored 0 and a missing value look the same here.
             */
            private long creDate;
            private String creName;
            private String homeWorkType;
            private long hwDate;
            /**
             * Stored apart from the long hwDate. This class never formats one into the other, so
             * they can differ.
             */
            private String hwDateStr;
            private String hwName;
            private String id;
            private String nj;
            /**
             * Any String is accepted, and no allowed values are checked here.
             */
            private String submitFlag;
            private String teacherId;
            private String video;
            /**
             * videoExist and voiceExist are independent of video and voice, so setting one of a
             * pair leaves the other as it was.
             */
            private String videoExist;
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

            public String getHomeWorkType() {
                return homeWorkType;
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

            public String getVideo() {
                return video;
            }

            public String getVideoExist() {
                return videoExist;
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

            public void setHomeWorkType(String homeWorkType) {
                this.homeWorkType = homeWorkType;
            }

            /**
             * Takes any long without a range check.
             */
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

            public void setVideo(String video) {
                this.video = video;
            }

            public void setVideoExist(String videoExist) {
                this.videoExist = videoExist;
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
