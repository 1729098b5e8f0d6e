/*
 * Holds one nested tree of plain values: a top-level SUCCESS string and a DATABean, which carries
 * a HomeWrokBean and a list of AnswerListBean entries, each with a list of HomeWorkQueBean items
 * that hold StuQueAnswerBean and TeaQueAnswerBean picture lists. Nothing is computed; each getter
 * returns its field as stored and each setter replaces it. Callers walk the tree top-down through
 * getDATA, getAnswerList and getHomeWorkQue and must check every level for null, because unset
 * references stay null while unset int and long fields read as 0. Lists are kept and handed out by
 * reference, so every holder sees changes made through any other.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

/**
 * 作业批阅
 */
public class CheckingToProBean {
    /**
     * Null until setDATA is called, so chaining getDATA().getAnswerList() on a bean that was never
     * filled throws NullPointerException.
     */
    private DATABean DATA;
    /**
     * Kept as a String, not a boolean, so any success test is a text comparison the caller makes;
     * null when never set.
     */
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    /**
     * Replaces the whole DATABean; the previous one is no longer reachable from this bean.
     */
    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Groups a HomeWrokBean with the list of answers; the two fields are set independently, so
     * either may be null while the other is filled.
     */
    public static class DATABean {
        /**
         * Nothing initialises this list, so null and empty are separate cases a reader must
         * handle.
         */
        private List<AnswerListBean> answerList;
        private HomeWrokBean homeWrok;

        public List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        /**
         * Stores the caller's list itself, not a copy, so later adds or removes on that list show
         * through getAnswerList.
         */
        public void setAnswerList(List<AnswerListBean> answerList) {
            this.answerList = answerList;
        }

        /**
         * Null until setHomeWrok is called.
         */
        public HomeWrokBean getHomeWrok() {
            return homeWrok;
        }

        public void setHomeWrok(HomeWrokBean homeWrok) {
            this.homeWrok = homeWrok;
        }

        /**
         * One answer record: mostly Strings kept as received, one nested list of HomeWorkQueBean,
         * and two long fields; long means a value such as 3000000000, past the int limit of
         * 2147483647, still fits.
         */
        public static class AnswerListBean {
            /**
             * Typed String, so a reader gets text and does any conversion to bytes itself.
             */
            private String answerBytes;
            /**
             * beginNum and endNum are Strings, so comparing them directly orders "10" before "9";
             * parse them first if they are compared as numbers.
             */
            private String beginNum;
            /**
             * Defaults to 0 when never set, which cannot be told apart from an explicit 0; the
             * same holds for modifyTime.
             */
            private long createTime;
            private String endNum;
            private String homeWorkType;
            private String khzydm;
            private String knowName;
            private long modifyTime;
            private String name;
            /**
             * Free text; no constant or check in this class limits which values it takes.
             */
            private String submitFlag;
            private String tjsj;
            private String xb;
            private String xh;
            private String xm;
            private String xzbjid;
            private String xzbjmc;
            private String zytjdm;
            /**
             * Null unless setHomeWorkQue was called; each entry is one HomeWorkQueBean.
             */
            private List<HomeWorkQueBean> homeWorkQue;

            public String getAnswerBytes() {
                return answerBytes;
            }

            public void setAnswerBytes(String answerBytes) {
                this.answerBytes = answerBytes;
            }

            public String getBeginNum() {
                return beginNum;
            }

            public void setBeginNum(String beginNum) {
                this.beginNum = beginNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getEndNum() {
                return endNum;
            }

            public void setEndNum(String endNum) {
                this.endNum = endNum;
            }

            public String getHomeWorkType() {
                return homeWorkType;
            }

            public void setHomeWorkType(String homeWorkType) {
                this.homeWorkType = homeWorkType;
            }

            public String getKhzydm() {
                return khzydm;
            }

            public void setKhzydm(String khzydm) {
                this.khzydm = khzydm;
            }

            public String getKnowName() {
                return knowName;
            }

            public void setKnowName(String knowName) {
                this.knowName = knowName;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            public String getTjsj() {
                return tjsj;
            }

            public void setTjsj(String tjsj) {
                this.tjsj = tjsj;
            }

            public String getXb() {
                return xb;
            }

            public void setXb(String xb) {
                this.xb = xb;
            }

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getXzbjid() {
                return xzbjid;
            }

            public void setXzbjid(String xzbjid) {
                this.xzbjid = xzbjid;
            }

            public String getXzbjmc() {
                return xzbjmc;
            }

            public void setXzbjmc(String xzbjmc) {
                this.xzbjmc = xzbjmc;
            }

            public String getZytjdm() {
                return zytjdm;
            }

            public void setZytjdm(String zytjdm) {
                this.zytjdm = zytjdm;
            }

            /**
             * Returns the stored list, not a copy, so edits made through the result change this
             * bean too.
             */
            public List<HomeWorkQueBean> getHomeWorkQue() {
                return homeWorkQue;
            }

            public void setHomeWorkQue(List<HomeWorkQueBean> homeWorkQue) {
                this.homeWorkQue = homeWorkQue;
            }

            /**
             * One question entry: bundles a list of StuQueAnswerBean, a list of TeaQueAnswerBean
             * and an untyped teaAttachment list with String fields kept as received; pydf is its
             * only numeric field.
             */
            public static class HomeWorkQueBean {
                /**
                 * A String, so any test on it is a text comparison made by the caller.
                 */
                private String correctFlag;
                /**
                 * Primitive int: reads 0 when never set and cannot hold a fraction such as 2.5.
                 */
                private int pydf;
                private String pyruuid;
                private String pysj;
                private String pyyj;
                private String teaZyms;
                private String zyms;
                private String zytdm;
                private String zytlx;
                private List<StuQueAnswerBean> stuQueAnswer;
                /**
                 * Declared List<?>, so elements come back as Object and must be type-checked
                 * before any cast.
                 */
                private List<?> teaAttachment;
                private List<TeaQueAnswerBean> teaQueAnswer;

                public String getCorrectFlag() {
                    return correctFlag;
                }

                public void setCorrectFlag(String correctFlag) {
                    this.correctFlag = correctFlag;
                }

                /**
                 * Returns 0 both when the value was 0 and when it was never set.
                 */
                public int getPydf() {
                    return pydf;
                }

                public void setPydf(int pydf) {
                    this.pydf = pydf;
                }

                public String getPyruuid() {
                    return pyruuid;
                }

                public void setPyruuid(String pyruuid) {
                    this.pyruuid = pyruuid;
                }

                public String getPysj() {
                    return pysj;
                }

                public void setPysj(String pysj) {
                    this.pysj = pysj;
                }

                public String getPyyj() {
                    return pyyj;
                }

                public void setPyyj(String pyyj) {
                    this.pyyj = pyyj;
                }

                public String getTeaZyms() {
                    return teaZyms;
                }

                public void setTeaZyms(String teaZyms) {
                    this.teaZyms = teaZyms;
                }

                public String getZyms() {
                    return zyms;
                }

                public void setZyms(String zyms) {
                    this.zyms = zyms;
                }

                public String getZytdm() {
                    return zytdm;
                }

                public void setZytdm(String zytdm) {
                    this.zytdm = zytdm;
                }

                public String getZytlx() {
                    return zytlx;
                }

                public void setZytlx(String zytlx) {
                    this.zytlx = zytlx;
                }

                /**
                 * Returns the stored list of StuQueAnswerBean; null when never set.
                 */
                public List<StuQueAnswerBean> getStuQueAnswer() {
                    return stuQueAnswer;
                }

                public void setStuQueAnswer(List<StuQueAnswerBean> stuQueAnswer) {
                    this.stuQueAnswer = stuQueAnswer;
                }

                /**
                 * Through the List<?> result a caller can read elements but cannot add any except
                 * null.
                 */
                public List<?> getTeaAttachment() {
                    return teaAttachment;
                }

                /**
                 * Accepts a list of any element type; the reference is stored as given.
                 */
                public void setTeaAttachment(List<?> teaAttachment) {
                    this.teaAttachment = teaAttachment;
                }

                /**
                 * Returns the stored list of TeaQueAnswerBean; null when never set.
                 */
                public List<TeaQueAnswerBean> getTeaQueAnswer() {
                    return teaQueAnswer;
                }

                public void setTeaQueAnswer(List<TeaQueAnswerBean> teaQueAnswer) {
                    this.teaQueAnswer = teaQueAnswer;
                }

                /**
                 * Picture entry with base64, picId, questionId and int width and height;
                 * TeaQueAnswerBean has the same fields except questionId, yet the two share no
                 * common type besides Object, so code handling both must treat them separately.
                 */
                public static class StuQueAnswerBean {
                    private String base64;
                    /**
                     * picHeight and picWidth default to 0, so an unset size is 0 by 0, and an
                     * aspect ratio computed by int division, e.g. picWidth / picHeight, throws
                     * ArithmeticException.
                     */
                    private int picHeight;
                    private String picId;
                    private int picWidth;
                    private String questionId;

                    public String getBase64() {
                        return base64;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }
                }

                /**
                 * Same picture fields as StuQueAnswerBean without questionId, so an entry carries
                 * no questionId of its own.
                 */
                public static class TeaQueAnswerBean {
                    private String base64;
                    private int picHeight;
                    private String picId;
                    private int picWidth;

                    public String getBase64() {
                        return base64;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }
                }
            }
        }

        /**
         * Homework record: Strings kept as received, three nested beans and a typed subjects list.
         * subjectsStr is a separate String, and nothing here keeps it in step with subjects.
         */
        public static class HomeWrokBean {

            private String crtk;
            private String jsdm;
            private String jsmc;
            private String jylx;
            private String kcdm;
            private String kcmc;
            /**
             * PgxxBean has no members, so this field tells only whether it is null.
             */
            private PgxxBean pgxx;
            private String subjectsStr;
            /**
             * ViewCountBean likewise has no members; only null or non-null can be read here.
             */
            private ViewCountBean viewCount;
            private String zjdm;
            private String zjmc;
            private String zydm;
            /**
             * zytdm and zytlx also exist on HomeWorkQueBean; the copies are separate fields with
             * no link between them.
             */
            private String zytdm;
            private String zytlx;
            private String zytms;
            /**
             * StuSubDataBean has no members either.
             */
            private StuSubDataBean stuSubData;
            /**
             * Null until setSubjects is called; each entry is a SubjectsBean picture or file
             * record.
             */
            private List<SubjectsBean> subjects;

            public String getCrtk() {
                return crtk;
            }

            public void setCrtk(String crtk) {
                this.crtk = crtk;
            }

            public String getJsdm() {
                return jsdm;
            }

            public void setJsdm(String jsdm) {
                this.jsdm = jsdm;
            }

            public String getJsmc() {
                return jsmc;
            }

            public void setJsmc(String jsmc) {
                this.jsmc = jsmc;
            }

            public String getJylx() {
                return jylx;
            }

            public void setJylx(String jylx) {
                this.jylx = jylx;
            }

            public String getKcdm() {
                return kcdm;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public PgxxBean getPgxx() {
                return pgxx;
            }

            public void setPgxx(PgxxBean pgxx) {
                this.pgxx = pgxx;
            }

            public String getSubjectsStr() {
                return subjectsStr;
            }

            public void setSubjectsStr(String subjectsStr) {
                this.subjectsStr = subjectsStr;
            }

            public ViewCountBean getViewCount() {
                return viewCount;
            }

            public void setViewCount(ViewCountBean viewCount) {
                this.viewCount = viewCount;
            }

            public String getZjdm() {
                return zjdm;
            }

            public void setZjdm(String zjdm) {
                this.zjdm = zjdm;
            }

            public String getZjmc() {
                return zjmc;
            }

            public void setZjmc(String zjmc) {
                this.zjmc = zjmc;
            }

            public String getZydm() {
                return zydm;
            }

            public void setZydm(String zydm) {
                this.zydm = zydm;
            }

            public String getZytdm() {
                return zytdm;
            }

            public void setZytdm(String zytdm) {
                this.zytdm = zytdm;
            }

            public String getZytlx() {
                return zytlx;
            }

            public void setZytlx(String zytlx) {
                this.zytlx = zytlx;
            }

            public String getZytms() {
                return zytms;
            }

            public void setZytms(String zytms) {
                this.zytms = zytms;
            }

            public StuSubDataBean getStuSubData() {
                return stuSubData;
            }

            public void setStuSubData(StuSubDataBean stuSubData) {
                this.stuSubData = stuSubData;
            }

            public List<SubjectsBean> getSubjects() {
                return subjects;
            }

            /**
             * Stores the given list itself, so the caller's later changes show up here.
             */
            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            /**
             * Declares no members, so an instance carries no values of its own.
             */
            public static class PgxxBean {

            }

            /**
             * No members; an instance holds nothing beyond its identity.
             */
            public static class StuSubDataBean {

            }

            /**
             * No members, like PgxxBean and StuSubDataBean.
             */
            public static class ViewCountBean {

            }

            /**
             * Picture entry with the StuQueAnswerBean fields plus fileName and fileType; it shares
             * no common type besides Object with the other picture beans.
             */
            public static class SubjectsBean {
                private String base64;
                /**
                 * fileName and fileType are plain Strings; nothing here checks that they agree
                 * with each other.
                 */
                private String fileName;
                private String fileType;
                /**
                 * Ints defaulting to 0, like the sizes in the answer beans above.
                 */
                private int picHeight;
                private String picId;
                private int picWidth;
                private String questionId;

                public String getBase64() {
                    return base64;
                }

                public void setBase64(String base64) {
                    this.base64 = base64;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public int getPicHeight() {
                    return picHeight;
                }

                public void setPicHeight(int picHeight) {
                    this.picHeight = picHeight;
                }

                public String getPicId() {
                    return picId;
                }

                public void setPicId(String picId) {
                    this.picId = picId;
                }

                public int getPicWidth() {
                    return picWidth;
                }

                public void setPicWidth(int picWidth) {
                    this.picWidth = picWidth;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }
            }
        }
    }
}
