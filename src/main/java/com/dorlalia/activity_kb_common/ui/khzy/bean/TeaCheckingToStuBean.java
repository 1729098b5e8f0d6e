/*
 * Holds a three-level nested record: an outer envelope with a SUCCESS string and one DATA object,
 * DATA with a totalCount and a list of ListBean rows, each row with a list of HomeWorkQueBean
 * entries, and each entry with three lists of picture or attachment holders. Every class is a
 * plain mutable holder with an implicit public no-argument constructor, private fields and
 * matching get/set pairs, so the tree can be filled field by field in any order. No method checks,
 * converts or copies a value. Each getter hands back the exact object or list reference last set,
 * and an unset field reads as null, 0 or 0L.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class TeaCheckingToStuBean {

    /**
     * Kept as a String rather than a boolean, and no method here interprets it, so any comparison
     * against a success marker happens outside this class; it stays null until setSUCCESS is
     * called.
     */
    private String SUCCESS;
    /**
     * A single payload object, not a list; it is null until set, so calling getDATA().getList() on
     * an envelope whose DATA was never filled throws NullPointerException.
     */
    private DATABean DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        /**
         * Stored independently of list: nothing ties it to list.size(), so a totalCount of 25 can
         * sit beside a list of 10 rows, and it reads 0 when never set.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the live list, not a copy, so adding or removing rows through the returned
         * reference changes what this DATABean holds.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of DATA.list, mixing fourteen String fields, two long timestamps and a nested
         * question list; callers need a null check on every String and on homeWorkQue before use.
         */
        public static class ListBean {

            private String name;
            private String xm;
            private String xzbjmc;
            private String zytjdm;
            private String xh;
            /**
             * createTime and modifyTime are primitive longs, so an absent value reads 0L, unlike
             * the String fields here, which read null; a caller cannot tell an unset time from an
             * explicit zero.
             */
            private long createTime;
            private long modifyTime;
            private String homeWorkType;
            private String submitFlag;
            private String xzbjid;
            /**
             * beginNum and endNum are held as Strings, so comparing them directly with
             * String.compareTo orders "10" before "9"; parse them with Integer.parseInt before any
             * numeric comparison, and expect NumberFormatException on null-free but non-numeric
             * text.
             */
            private String beginNum;
            private String endNum;
            /**
             * Declared as a String, so whatever it carries is text at this level, not a byte[]; no
             * method here decodes or measures it.
             */
            private String answerBytes;
            private String khzydm;
            private String knowName;
            private String tjsj;
            /**
             * Null until setHomeWorkQue is called; an empty list and a missing list are different
             * states that both need handling when iterating the row's questions.
             */
            private List<HomeWorkQueBean> homeWorkQue;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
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

            public String getXh() {
                return xh;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getHomeWorkType() {
                return homeWorkType;
            }

            public void setHomeWorkType(String homeWorkType) {
                this.homeWorkType = homeWorkType;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            public String getXzbjid() {
                return xzbjid;
            }

            public void setXzbjid(String xzbjid) {
                this.xzbjid = xzbjid;
            }

            public String getBeginNum() {
                return beginNum;
            }

            public void setBeginNum(String beginNum) {
                this.beginNum = beginNum;
            }

            public String getEndNum() {
                return endNum;
            }

            public void setEndNum(String endNum) {
                this.endNum = endNum;
            }

            public String getAnswerBytes() {
                return answerBytes;
            }

            public void setAnswerBytes(String answerBytes) {
                this.answerBytes = answerBytes;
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

            public String getTjsj() {
                return tjsj;
            }

            public void setTjsj(String tjsj) {
                this.tjsj = tjsj;
            }

            public List<HomeWorkQueBean> getHomeWorkQue() {
                return homeWorkQue;
            }

            public void setHomeWorkQue(List<HomeWorkQueBean> homeWorkQue) {
                this.homeWorkQue = homeWorkQue;
            }

            /**
             * One question entry of a row, carrying three separate lists: teacher pictures,
             * student pictures and teacher attachments. Only the last two classes carry a
             * questionId, so entries in teaQueAnswer are tied to their question solely by sitting
             * in this entry's list.
             */
            public static class HomeWorkQueBean {

                private String pysj;
                private String pyyj;
                private String correctFlag;
                private String zyms;
                /**
                 * pydf is the only int in this class; it defaults to 0, so an entry whose pydf was
                 * never set looks the same as one set to 0.
                 */
                private int pydf;
                private String zytdm;
                private String teaZyms;
                private String pyruuid;
                private String zytlx;
                /**
                 * The three list fields below are independent: setting one leaves the others null,
                 * and their sizes need not match, so index i in stuQueAnswer says nothing about
                 * index i in teaQueAnswer.
                 */
                private List<TeaQueAnswerBean> teaQueAnswer;
                private List<StuQueAnswerBean> stuQueAnswer;
                private List<TeaAttachmentBean> teaAttachment;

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

                public String getCorrectFlag() {
                    return correctFlag;
                }

                public void setCorrectFlag(String correctFlag) {
                    this.correctFlag = correctFlag;
                }

                public String getZyms() {
                    return zyms;
                }

                public void setZyms(String zyms) {
                    this.zyms = zyms;
                }

                public int getPydf() {
                    return pydf;
                }

                public void setPydf(int pydf) {
                    this.pydf = pydf;
                }

                public String getZytdm() {
                    return zytdm;
                }

                public void setZytdm(String zytdm) {
                    this.zytdm = zytdm;
                }

                public String getTeaZyms() {
                    return teaZyms;
                }

                public void setTeaZyms(String teaZyms) {
                    this.teaZyms = teaZyms;
                }

                public String getPyruuid() {
                    return pyruuid;
                }

                public void setPyruuid(String pyruuid) {
                    this.pyruuid = pyruuid;
                }

                public String getZytlx() {
                    return zytlx;
                }

                public void setZytlx(String zytlx) {
                    this.zytlx = zytlx;
                }

                public List<TeaQueAnswerBean> getTeaQueAnswer() {
                    return teaQueAnswer;
                }

                public void setTeaQueAnswer(List<TeaQueAnswerBean> teaQueAnswer) {
                    this.teaQueAnswer = teaQueAnswer;
                }

                public List<StuQueAnswerBean> getStuQueAnswer() {
                    return stuQueAnswer;
                }

                public void setStuQueAnswer(List<StuQueAnswerBean> stuQueAnswer) {
                    this.stuQueAnswer = stuQueAnswer;
                }

                public List<TeaAttachmentBean> getTeaAttachment() {
                    return teaAttachment;
                }

                public void setTeaAttachment(List<TeaAttachmentBean> teaAttachment) {
                    this.teaAttachment = teaAttachment;
                }

                /**
                 * A picture held inline as a base64 string together with its pixel size and an id;
                 * it has no questionId field.
                 */
                public static class TeaQueAnswerBean {

                    /**
                     * picHeight and picWidth are ints defaulting to 0, so an aspect ratio computed
                     * as picWidth / picHeight throws ArithmeticException when picHeight was never
                     * set, since int division by 0 does.
                     */
                    private int picHeight;
                    /**
                     * Held as text only; no method here decodes, validates or limits its length,
                     * so a large picture lives whole in memory inside this object.
                     */
                    private String base64;
                    private int picWidth;
                    private String picId;

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public String getBase64() {
                        return base64;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }
                }

                /**
                 * Same picture fields as TeaQueAnswerBean plus questionId; the two classes share
                 * no supertype or interface, so code handling both kinds of picture must treat
                 * each type separately.
                 */
                public static class StuQueAnswerBean {

                    private int picHeight;
                    private String base64;
                    /**
                     * A plain String with no link enforced to any other object; matching it to a
                     * question must use equals, since == compares references.
                     */
                    private String questionId;
                    private int picWidth;
                    private String picId;

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public String getBase64() {
                        return base64;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }
                }

                /**
                 * Adds fileType and fileName to the picture fields and questionId; it can describe
                 * a non-image file, in which case picHeight and picWidth may simply stay 0.
                 */
                public static class TeaAttachmentBean {

                    private int picHeight;
                    /**
                     * fileType and fileName are independent Strings; nothing derives one from the
                     * other, so a fileName extension and fileType can disagree.
                     */
                    private String fileType;
                    private String picId;
                    private String fileName;
                    private String questionId;
                    private String base64;
                    private int picWidth;

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public String getFileType() {
                        return fileType;
                    }

                    public void setFileType(String fileType) {
                        this.fileType = fileType;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }

                    public String getBase64() {
                        return base64;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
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
    }
}
