/*
 * Holds one nested result: a String SUCCESS and a single DATABean that groups a HomeworkMainBean,
 * a list of HomeworkDetailBean and a zytjdm string. Every level is a plain holder whose setters
 * store the given value and whose getters return it unchanged, with no checks, copies or derived
 * values. Reads go top-down, from DATA to homeworkMain or to each HomeworkDetail entry, then to
 * that entry's PgxxBean, StuSubDataBean, subjects list and ViewCountBean. Object and list fields
 * stay null, and numeric ones zero, until their setter runs, so a reader must null-check each
 * level before going deeper.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

/**
 * The root holder has only the implicit no-argument constructor, so an instance starts empty and
 * is filled only through the setters.
 */
public class StuKhzyDetailBean {

    /**
     * DATA is a single object here, while in StuMoreKhzyBean it is a list and in SuccessBean it is
     * a String. It stays null until setDATA runs, so getDATA().getHomeworkMain() throws
     * NullPointerException on an unfilled instance.
     */
    private DATABean DATA;
    /**
     * SUCCESS is kept as a String rather than a boolean, so any test of it is a string comparison
     * made by the caller; nothing here checks or interprets its value.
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
     * Groups the three parts of the result; none of its getters builds or defaults anything, so
     * each returns null until the matching setter has run.
     */
    public static class DATABean {
        /**
         * This field is capitalised, unlike homeworkMain. The accessor names getHomeworkDetail and
         * setHomeworkDetail are the same either way, but any lookup of the field itself by name
         * must use HomeworkDetail.
         */
        private List<HomeworkDetailBean> HomeworkDetail;
        private HomeworkMainBean homeworkMain;
        /**
         * A bare String; nothing in this class links it to the other two DATA fields.
         */
        private String zytjdm;

        public List<HomeworkDetailBean> getHomeworkDetail() {
            return HomeworkDetail;
        }

        public HomeworkMainBean getHomeworkMain() {
            return homeworkMain;
        }

        public String getZytjdm() {
            return zytjdm;
        }

        /**
         * Stores the list reference itself, not a copy, so later changes made through the caller's
         * list are seen by getHomeworkDetail. Passing null makes the getter return null.
         */
        public void setHomeworkDetail(List<HomeworkDetailBean> HomeworkDetail) {
            this.HomeworkDetail = HomeworkDetail;
        }

        public void setHomeworkMain(HomeworkMainBean homeworkMain) {
            this.homeworkMain = homeworkMain;
        }

        public void setZytjdm(String zytjdm) {
            this.zytjdm = zytjdm;
        }

        /**
         * One entry of the HomeworkDetail list; it mixes flat String fields with four nested
         * holders, and each of those nested fields may be null independently of the others.
         */
        public static class HomeworkDetailBean {
            private String crtk;//学生所选题库
            private String jsdm;//教师代码
            private String jsmc;//教师名称
            private String jylx;//教研类型
            private String kcdm;//课程代码
            private String kcmc;//课程名称
            /**
             * A single PgxxBean, not a list, so each detail entry carries at most one such record.
             */
            private PgxxBean pgxx;
            private StuSubDataBean stuSubData;
            /**
             * Kept alongside subjectsStr, but neither setter touches the other field, so the list
             * and the string can disagree; a caller that needs both must set both.
             */
            private List<SubjectsBean> subjects;
            private String subjectsStr;
            /**
             * Its type declares no fields, so this reference can only be null or an empty
             * ViewCountBean.
             */
            private ViewCountBean viewCount;
            private String zjdm;
            private String zjmc;
            private String zydm;
            /**
             * A zytdm field also appears in PgxxBean and StuSubDataBean; the three are separate
             * fields, and nothing here copies one to another or checks that they match.
             */
            private String zytdm;
            private String zytlx;
            private String zytms;

            public String getCrtk() {
                return crtk;
            }

            public String getJsdm() {
                return jsdm;
            }

            public String getJsmc() {
                return jsmc;
            }

            public String getJylx() {
                return jylx;
            }

            public String getKcdm() {
                return kcdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public PgxxBean getPgxx() {
                return pgxx;
            }

            public StuSubDataBean getStuSubData() {
                return stuSubData;
            }

            public List<SubjectsBean> getSubjects() {
                return subjects;
            }

            public String getSubjectsStr() {
                return subjectsStr;
            }

            public ViewCountBean getViewCount() {
                return viewCount;
            }

            public String getZjdm() {
                return zjdm;
            }

            public String getZjmc() {
                return zjmc;
            }

            public String getZydm() {
                return zydm;
            }

            public String getZytdm() {
                return zytdm;
            }

            public String getZytlx() {
                return zytlx;
            }

            public String getZytms() {
                return zytms;
            }

            public void setCrtk(String crtk) {
                this.crtk = crtk;
            }

            public void setJsdm(String jsdm) {
                this.jsdm = jsdm;
            }

            public void setJsmc(String jsmc) {
                this.jsmc = jsmc;
            }

            public void setJylx(String jylx) {
                this.jylx = jylx;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public void setPgxx(PgxxBean pgxx) {
                this.pgxx = pgxx;
            }

            public void setStuSubData(StuSubDataBean stuSubData) {
                this.stuSubData = stuSubData;
            }

            /**
             * Follows the same reference rule as setHomeworkDetail: the list is kept as passed,
             * not copied, and is not checked against subjectsStr.
             */
            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            public void setSubjectsStr(String subjectsStr) {
                this.subjectsStr = subjectsStr;
            }

            public void setViewCount(ViewCountBean viewCount) {
                this.viewCount = viewCount;
            }

            public void setZjdm(String zjdm) {
                this.zjdm = zjdm;
            }

            public void setZjmc(String zjmc) {
                this.zjmc = zjmc;
            }

            public void setZydm(String zydm) {
                this.zydm = zydm;
            }

            public void setZytdm(String zytdm) {
                this.zytdm = zytdm;
            }

            public void setZytlx(String zytlx) {
                this.zytlx = zytlx;
            }

            public void setZytms(String zytms) {
                this.zytms = zytms;
            }

            /**
             * Nested under one detail entry, it combines an int, a list of PyfjBean records
             * carrying picId, picWidth and picHeight, and several Strings, with no logic beyond
             * accessors.
             */
            public static class PgxxBean {
                /**
                 * pydf is the only primitive here, so it reads 0 rather than null when never set.
                 * Through getPydf a caller cannot tell an unset value from a real 0.
                 */
                private int pydf;
                /**
                 * Null until set; an empty list and a null list are different states that callers
                 * must handle separately.
                 */
                private List<PyfjBean> pyfj;
                private String pysj;//评语时间
                private String pyuuid;
                private String pyyj;//评语意见
                private String pyzt;//评语状态
                /**
                 * Has the same name as HomeworkDetailBean.zytdm but is held independently.
                 */
                private String zytdm;

                public int getPydf() {
                    return pydf;
                }

                public List<PyfjBean> getPyfj() {
                    return pyfj;
                }

                public String getPysj() {
                    return pysj;
                }

                public String getPyuuid() {
                    return pyuuid;
                }

                public String getPyyj() {
                    return pyyj;
                }

                public String getPyzt() {
                    return pyzt;
                }

                public String getZytdm() {
                    return zytdm;
                }

                public void setPydf(int pydf) {
                    this.pydf = pydf;
                }

                public void setPyfj(List<PyfjBean> pyfj) {
                    this.pyfj = pyfj;
                }

                public void setPysj(String pysj) {
                    this.pysj = pysj;
                }

                public void setPyuuid(String pyuuid) {
                    this.pyuuid = pyuuid;
                }

                public void setPyyj(String pyyj) {
                    this.pyyj = pyyj;
                }

                public void setPyzt(String pyzt) {
                    this.pyzt = pyzt;
                }

                public void setZytdm(String zytdm) {
                    this.zytdm = zytdm;
                }

                /**
                 * Has the same four fields as StuAttachmentBean minus questionId, yet is a
                 * distinct type. An instance cannot be passed where the other type is expected
                 * without copying it field by field.
                 */
                public static class PyfjBean {
                    /**
                     * A plain String; nothing in this class decodes or validates its content, and
                     * the width and height below are not derived from it.
                     */
                    private String base64;
                    /**
                     * picHeight and picWidth are ints that default to 0, so an unset size reads as
                     * 0 by 0; neither is checked for being positive.
                     */
                    private int picHeight;
                    private String picId;
                    private int picWidth;

                    public String getBase64() {
                        return base64;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }
                }
            }

            /**
             * Groups a list of StuAttachmentBean entries with two Strings; like the other holders,
             * it only stores and returns what it is given.
             */
            public static class StuSubDataBean {
                /**
                 * Stored by reference without copying, and null until set.
                 */
                private List<StuAttachmentBean> stuAttachment;
                private String stuzyms;
                private String zytdm;

                public List<StuAttachmentBean> getStuAttachment() {
                    return stuAttachment;
                }

                public String getStuzyms() {
                    return stuzyms;
                }

                public String getZytdm() {
                    return zytdm;
                }

                public void setStuAttachment(List<StuAttachmentBean> stuAttachment) {
                    this.stuAttachment = stuAttachment;
                }

                public void setStuzyms(String stuzyms) {
                    this.stuzyms = stuzyms;
                }

                public void setZytdm(String zytdm) {
                    this.zytdm = zytdm;
                }

                /**
                 * Carries the same base64, picHeight, picId and picWidth fields as PyfjBean, plus
                 * questionId. That id ties an entry to a question only by value; nothing here
                 * looks it up.
                 */
                public static class StuAttachmentBean {
                    private String base64;
                    private int picHeight;
                    private String picId;
                    private int picWidth;
                    private String questionId;

                    public String getBase64() {
                        return base64;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }
                }
            }

            /**
             * Declares no fields or methods, so an instance holds no values, and only its presence
             * or null-ness can be observed.
             */
            public static class ViewCountBean {
            }

            /**
             * The largest of the three picture-style holders: it adds fileName and fileType to the
             * base64, size, picId and questionId fields, and like the others it performs no
             * checks.
             */
            public static class SubjectsBean {
                private String base64;
                /**
                 * fileName and fileType are separate Strings, and nothing derives one from the
                 * other, so a name ending in one suffix can sit beside a different fileType.
                 */
                private String fileName;
                private String fileType;
                private int picHeight;
                private String picId;
                private int picWidth;
                private String questionId;

                public String getBase64() {
                    return base64;
                }

                public String getFileName() {
                    return fileName;
                }

                public String getFileType() {
                    return fileType;
                }

                public int getPicHeight() {
                    return picHeight;
                }

                public String getPicId() {
                    return picId;
                }

                public int getPicWidth() {
                    return picWidth;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public void setBase64(String base64) {
                    this.base64 = base64;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public void setPicHeight(int picHeight) {
                    this.picHeight = picHeight;
                }

                public void setPicId(String picId) {
                    this.picId = picId;
                }

                public void setPicWidth(int picWidth) {
                    this.picWidth = picWidth;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }
            }
        }

        /**
         * Holds the flat main record of DATA. StuMoreKhzyBean.DATABean has almost the same fields,
         * but there homeWorkScore is a float, xiQueSubjetArray is untyped and pyyj is added, so
         * the two cannot be used interchangeably.
         */
        public static class HomeworkMainBean {
            private String bjmc;//班级名称
            private String bzruuid;
            /**
             * cjzysj, rq and zctjsj are longs, so an unset one reads 0 rather than null. Nothing
             * here converts or compares them, so ordering them is left to the caller.
             */
            private long cjzysj;//创建作业时间
            /**
             * countN, countU and countY are independent ints that default to 0, and no total is
             * kept. A caller that needs a total adds them itself, for example 3 + 2 + 5 = 10, and
             * nothing checks that total against any other field.
             */
            private int countN;//未提交次数
            /**
             * countQueNum is another independent int; it is not compared with the size of
             * xiQueSubjetArray.
             */
            private int countQueNum;
            private int countU;//提交未批阅次数
            private int countY;//提交次数
            /**
             * This field is a double, while the same-named field in StuMoreKhzyBean.DATABean is a
             * float, so copying a value across narrows it. For example, 89.1 stored as a float
             * reads back as about 89.0999984741.
             */
            private double homeWorkScore;
            private String homeWrkType;//作业类型
            private String jc;//节次
            private String kcdm;//课程代码
            private String kcmc;//课程名称
            private String khzydm;//考核作业代码
            private String message;
            private long rq;//日期
            private String skbjdm;//上课班级代码
            /**
             * A String rather than a boolean, so any test of it is a string comparison done by the
             * caller.
             */
            private String submitFlag;
            /**
             * Typed List<?>, so elements come back as Object and the caller must cast them;
             * nothing here constrains what they are.
             */
            private List<?> xiQueStuArray;
            /**
             * Unlike xiQueStuArray, this list is typed to hold XiQueSubjetArrayBean entries; it is
             * stored and returned by reference.
             */
            private List<XiQueSubjetArrayBean> xiQueSubjetArray;
            private String xnxq;//学年学期
            private String xq;//星期
            private String xxdm;//学校代码
            private String xxmc;//学校名称
            private String zc;//周次
            private long zctjsj;//最晚提交时间

            public String getBjmc() {
                return bjmc;
            }

            public String getBzruuid() {
                return bzruuid;
            }

            public long getCjzysj() {
                return cjzysj;
            }

            public int getCountN() {
                return countN;
            }

            public int getCountQueNum() {
                return countQueNum;
            }

            public int getCountU() {
                return countU;
            }

            public int getCountY() {
                return countY;
            }

            public double getHomeWorkScore() {
                return homeWorkScore;
            }

            public String getHomeWrkType() {
                return homeWrkType;
            }

            public String getJc() {
                return jc;
            }

            public String getKcdm() {
                return kcdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getKhzydm() {
                return khzydm;
            }

            public String getMessage() {
                return message;
            }

            public long getRq() {
                return rq;
            }

            public String getSkbjdm() {
                return skbjdm;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public List<?> getXiQueStuArray() {
                return xiQueStuArray;
            }

            public List<XiQueSubjetArrayBean> getXiQueSubjetArray() {
                return xiQueSubjetArray;
            }

            public String getXnxq() {
                return xnxq;
            }

            public String getXq() {
                return xq;
            }

            public String getXxdm() {
                return xxdm;
            }

            public String getXxmc() {
                return xxmc;
            }

            public String getZc() {
                return zc;
            }

            public long getZctjsj() {
                return zctjsj;
            }

            public void setBjmc(String bjmc) {
                this.bjmc = bjmc;
            }

            public void setBzruuid(String bzruuid) {
                this.bzruuid = bzruuid;
            }

            public void setCjzysj(long cjzysj) {
                this.cjzysj = cjzysj;
            }

            public void setCountN(int countN) {
                this.countN = countN;
            }

            public void setCountQueNum(int countQueNum) {
                this.countQueNum = countQueNum;
            }

            public void setCountU(int countU) {
                this.countU = countU;
            }

            public void setCountY(int countY) {
                this.countY = countY;
            }

            public void setHomeWorkScore(double homeWorkScore) {
                this.homeWorkScore = homeWorkScore;
            }

            public void setHomeWrkType(String homeWrkType) {
                this.homeWrkType = homeWrkType;
            }

            public void setJc(String jc) {
                this.jc = jc;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public void setKhzydm(String khzydm) {
                this.khzydm = khzydm;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setRq(long rq) {
                this.rq = rq;
            }

            public void setSkbjdm(String skbjdm) {
                this.skbjdm = skbjdm;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            /**
             * Takes any List<?>, so a list of any element type is accepted and kept without
             * copying.
             */
            public void setXiQueStuArray(List<?> xiQueStuArray) {
                this.xiQueStuArray = xiQueStuArray;
            }

            public void setXiQueSubjetArray(List<XiQueSubjetArrayBean> xiQueSubjetArray) {
                this.xiQueSubjetArray = xiQueSubjetArray;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }

            public void setXxdm(String xxdm) {
                this.xxdm = xxdm;
            }

            public void setXxmc(String xxmc) {
                this.xxmc = xxmc;
            }

            public void setZc(String zc) {
                this.zc = zc;
            }

            /**
             * Accepts any long, including 0 or a negative value, without checking it.
             */
            public void setZctjsj(long zctjsj) {
                this.zctjsj = zctjsj;
            }

            /**
             * A one-field holder: each entry of xiQueSubjetArray contributes only a queId String.
             */
            public static class XiQueSubjetArrayBean {
                private String queId;

                public String getQueId() {
                    return queId;
                }

                public void setQueId(String queId) {
                    this.queId = queId;
                }
            }
        }
    }
}
