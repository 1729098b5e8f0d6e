/*
 * Holds a nested homework response: the top object carries a SUCCESS string and one DATABean, the
 * DATABean carries one HomeworkMainBean and a list of HomeworkDetailBean entries, and each detail
 * entry carries its own list of SubjectsBean entries. Every type is a mutable holder with an
 * implicit no-argument constructor and one getter and setter per field, and none validates, copies
 * or derives anything. Object fields stay null and int or long fields stay 0 until a setter runs.
 * Code walking from DATA down to homeworkMain or into the lists must therefore handle null at
 * every level.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.io.Serializable;
import java.util.List;

public class StuHomeworkDetailsBean {

    /**
     * The single payload object. It is null until setDATA runs, so getDATA().getHomeworkMain() on
     * an unfilled bean throws NullPointerException.
     */
    private DATABean DATA;
    /**
     * Kept as a String rather than a boolean, so a success check has to compare text. This class
     * places no limit on its value.
     */
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    /**
     * Stores the reference as given. Passing null clears the payload and resets nothing else.
     */
    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Pairs one HomeworkMainBean with a list of HomeworkDetailBean entries. Separate setters fill
     * the two, and nothing here links them or checks that both are present.
     */
    public static class DATABean {
        /**
         * Null until set, which is a different state from an empty list, so callers iterating it
         * need a null check first.
         */
        private List<HomeworkDetailBean> HomeworkDetail;
        private HomeworkMainBean homeworkMain;

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean.
         */
        public List<HomeworkDetailBean> getHomeworkDetail() {
            return HomeworkDetail;
        }

        public HomeworkMainBean getHomeworkMain() {
            return homeworkMain;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here.
         */
        public void setHomeworkDetail(List<HomeworkDetailBean> HomeworkDetail) {
            this.HomeworkDetail = HomeworkDetail;
        }

        public void setHomeworkMain(HomeworkMainBean homeworkMain) {
            this.homeworkMain = homeworkMain;
        }

        /**
         * Describes one detail entry: book fields, page fields, an image URL string and the
         * SubjectsBean list, each set on its own.
         */
        public static class HomeworkDetailBean {
            private String bookId;
            private String bookName;
            /**
             * This is a String, while the field of the same name in DATABean is a HomeworkMainBean
             * object. They are separate fields of different types.
             */
            private String homeworkMain;
            private String id;
            private String imageUrl;
            private String mainId;
            private String mainStr;
            /**
             * Held as a String, not a byte array, and any decoding of it happens outside this
             * class.
             */
            private String pageBytes;
            /**
             * pageHeight and pageWidth are ints that read 0 when never set, so 0 cannot be told
             * apart from a missing value here. pageNo, by contrast, is a String.
             */
            private int pageHeight;
            private String pageNo;
            private int pageWidth;
            /**
             * subjects and subjectsStr are stored independently. Setting one leaves the other
             * unchanged, so the two can disagree.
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
             * Returns the live list, not a copy. It is null until setSubjects runs.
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
             * Implements Serializable, unlike the enclosing beans, so an entry can go through Java
             * serialization on its own. With no serialVersionUID declared, the JVM computes one
             * from the class shape, so changing its fields changes that id.
             */
            public static class SubjectsBean implements Serializable {
                /**
                 * The four int values are stored exactly as given. Nothing checks that hotx1 is
                 * below hotx2 or hoty1 below hoty2, and any value never set reads as 0.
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
         * Holds the one header record of the response. Of its 24 fields, only creDate and hwDate
         * are long; every other one is a String.
         */
        public static class HomeworkMainBean {
            private String bj;
            private String classId;
            private String className;
            private String condesc;
            private String course;
            private String courseName;
            /**
             * A long that reads 0 when never set, so this class alone cannot tell an unset value
             * from a stored 0.
             */
            private long creDate;
            private String creName;
            private String homeWorkType;
            private long hwDate;
            /**
             * hwDateStr is a separate String from the long hwDate. No code here derives one from
             * the other or keeps them in step.
             */
            private String hwDateStr;
            private String hwName;
            private String id;
            private String nj;
            /**
             * Free text, and this class does not restrict which values it holds.
             */
            private String submitFlag;
            private String teacherId;
            private String video;
            /**
             * videoExist and voiceExist are Strings set independently of video and voice, so a
             * caller can store a value that disagrees with the matching field.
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
