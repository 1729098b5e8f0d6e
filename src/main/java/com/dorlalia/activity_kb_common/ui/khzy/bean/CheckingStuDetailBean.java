/*
 * Models a paged reply: SUCCESS as text, and a DATA block with a totalCount int plus a list of
 * ListBean submissions. Each submission carries text fields, long timestamps, an xzbjid kept as
 * Object and a list of HomeWorkQueBean items. Each item holds grading fields and three picture
 * lists typed StuQueAnswerBean, TeaQueAnswerBean and TeaAttachmentBean, which differ only in which
 * of questionId, fileName and fileType they carry. Everything is a plain holder except getXzbjid,
 * which narrows its Object field to String; unset objects and lists read back as null, and unset
 * numbers as 0.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class CheckingStuDetailBean {
    /**
     * DATA : {"totalCount":zs,"list":[{"xzbjid":{},"homeWorkQue":[{"pysj":"批阅时间","stuQueAnswer":[{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号"}],"zyms":"作业描述","pydf":85,"zytdm":"资源唯一代码","teaZyms":"教师作业","pyruuid":"批阅人员","pyyj":"批阅意见","teaQueAnswer":[{"base64":"base64Str","picWidth":300,"picHeight":300,"picId":"编号"}],"correctFlag":"批阅标记","teaAttachment":[{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号","fileName":"文件名称","fileType":"文件类型"}]}],"khzydm":"课后作业代码","xzbjmc":"行政班级名称","endNum":"结束答题卡编号","beginNum":"开始答题卡编号","tjsj":"提交时间","modifyTime":修改时间,"submitFlag":"提交标识","createTime":创建时间,"name":"班级端使用","knowName":"知识点名称","zytjdm":"作业提交唯一代码","xh":"学号","homeWorkType":"作业类型","xm":"姓名","answerBytes":"答题卡图片"}]}
     * SUCCESS : true
     */

    private DATABean DATA;
    /**
     * Kept as a String even though the sample shows true. Callers compare text such as "true", and
     * get null when it was never set.
     */
    private String SUCCESS;

    /**
     * Returns null when DATA was never set, so callers need a check before reaching totalCount or
     * list.
     */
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
     * totalCount is stored as given and never derived from list, so it can differ from
     * list.size(), for instance 40 against 10 rows. Nothing here keeps the two in step.
     */
    public static class DATABean {
        private int totalCount;
        /**
         * xzbjid : {}
         * homeWorkQue : [{"pysj":"批阅时间","stuQueAnswer":[{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号"}],"zyms":"作业描述","pydf":85,"zytdm":"资源唯一代码","teaZyms":"教师作业","pyruuid":"批阅人员","pyyj":"批阅意见","teaQueAnswer":[{"base64":"base64Str","picWidth":300,"picHeight":300,"picId":"编号"}],"correctFlag":"批阅标记","teaAttachment":[{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号","fileName":"文件名称","fileType":"文件类型"}]}]
         * khzydm : 课后作业代码
         * xzbjmc : 行政班级名称
         * endNum : 结束答题卡编号
         * beginNum : 开始答题卡编号
         * tjsj : 提交时间
         * modifyTime : 修改时间
         * submitFlag : 提交标识
         * createTime : 创建时间
         * name : 班级端使用
         * knowName : 知识点名称
         * zytjdm : 作业提交唯一代码
         * xh : 学号
         * homeWorkType : 作业类型
         * xm : 姓名
         * answerBytes : 答题卡图片
         */

        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, or null when unset.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Replaces the reference. Passing null makes getList return null and leaves totalCount
         * unchanged.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Any int is accepted, negatives included, and a value that was never set reads back as 0.
         */
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One submission. modifyTime and createTime are longs defaulting to 0, while tjsj,
         * beginNum and endNum are Strings, so comparing those three as numbers needs parsing by
         * the caller.
         */
        public static class ListBean {
            private String khzydm;
            private String xzbjmc;
            private String endNum;
            private String beginNum;
            /**
             * tjsj is a String here, whereas CheckedStuBean keeps a field of the same name as a
             * long. Values cannot move between the two beans without converting.
             */
            private String tjsj;
            /**
             * Both time fields are primitive longs, so a missing value reads as 0 rather than null
             * and cannot be told apart from an explicit 0.
             */
            private long modifyTime;
            /**
             * submitFlag is a String, not a boolean, so checks on it compare text.
             */
            private String submitFlag;
            private long createTime;
            private String name;
            private String knowName;
            private String zytjdm;
            private String xh;
            private String homeWorkType;
            private String xm;
            /**
             * answerBytes is stored whole as one String, and nothing here decodes it.
             */
            private String answerBytes;
            /**
             * pysj : 批阅时间
             * stuQueAnswer : [{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号"}]
             * zyms : 作业描述
             * pydf : 85
             * zytdm : 资源唯一代码
             * teaZyms : 教师作业
             * pyruuid : 批阅人员
             * pyyj : 批阅意见
             * teaQueAnswer : [{"base64":"base64Str","picWidth":300,"picHeight":300,"picId":"编号"}]
             * correctFlag : 批阅标记
             * teaAttachment : [{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号","fileName":"文件名称","fileType":"文件类型"}]
             */

            // An object ({}) in the documented reply, text elsewhere; only text is returned.
            private Object xzbjid;
            /**
             * Per-question items. The list is null when unset, and its order is kept as given.
             */
            private List<HomeWorkQueBean> homeWorkQue;

            public String getAnswerBytes() {
                return answerBytes;
            }

            public String getBeginNum() {
                return beginNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getEndNum() {
                return endNum;
            }

            /**
             * Returns the item list by reference, so changes a caller makes to it are seen by this
             * bean.
             */
            public List<HomeWorkQueBean> getHomeWorkQue() {
                return homeWorkQue;
            }

            public String getHomeWorkType() {
                return homeWorkType;
            }

            public String getKhzydm() {
                return khzydm;
            }

            public String getKnowName() {
                return knowName;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public String getName() {
                return name;
            }

            public String getSubmitFlag() {
                return submitFlag;
            }

            public String getTjsj() {
                return tjsj;
            }

            public String getXh() {
                return xh;
            }

            public String getXm() {
                return xm;
            }


            /**
             * Returns the field only when it currently holds a String. For null, or for any other
             * type of object, it returns null. Example: a field holding "A1" gives "A1", while a
             * field holding an Integer 5 gives null.
             */
            public String getXzbjid() {
                return xzbjid instanceof String ? (String) xzbjid : null;
            }

            public String getXzbjmc() {
                return xzbjmc;
            }

            public String getZytjdm() {
                return zytjdm;
            }

            public void setAnswerBytes(String answerBytes) {
                this.answerBytes = answerBytes;
            }

            public void setBeginNum(String beginNum) {
                this.beginNum = beginNum;
            }

            /**
             * Stores any long, with no check on how createTime relates to modifyTime.
             */
            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setEndNum(String endNum) {
                this.endNum = endNum;
            }

            public void setHomeWorkQue(List<HomeWorkQueBean> homeWorkQue) {
                this.homeWorkQue = homeWorkQue;
            }

            public void setHomeWorkType(String homeWorkType) {
                this.homeWorkType = homeWorkType;
            }

            public void setKhzydm(String khzydm) {
                this.khzydm = khzydm;
            }

            public void setKnowName(String knowName) {
                this.knowName = knowName;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSubmitFlag(String submitFlag) {
                this.submitFlag = submitFlag;
            }

            public void setTjsj(String tjsj) {
                this.tjsj = tjsj;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            /**
             * Takes only a String, so after this setter the field holds a String or null. The
             * field's declared type stays Object, so anything that reads field types sees Object
             * while the getter and setter use String.
             */
            public void setXzbjid(String xzbjid) {
                this.xzbjid = xzbjid;
            }

            public void setXzbjmc(String xzbjmc) {
                this.xzbjmc = xzbjmc;
            }

            public void setZytjdm(String zytjdm) {
                this.zytjdm = zytjdm;
            }

            /**
             * One graded item. pydf is an int score defaulting to 0, so an absent score and a
             * score of 0 read the same. The three picture lists are independent, and any of them
             * may be null.
             */
            public static class HomeWorkQueBean {
                private String pysj;
                private String zyms;
                /**
                 * pydf holds whole numbers only, so a fractional score such as 85.5 cannot be
                 * stored in this int.
                 */
                private int pydf;
                private String zytdm;
                private String teaZyms;
                private String pyruuid;
                private String pyyj;
                /**
                 * correctFlag is free text, with no allowed values enforced here.
                 */
                private String correctFlag;
                /**
                 * base64 : base64Str
                 * questionId : 编号
                 * picWidth : 300
                 * picHeight : 300
                 * picId : 编号
                 */

                private List<StuQueAnswerBean> stuQueAnswer;
                /**
                 * base64 : base64Str
                 * picWidth : 300
                 * picHeight : 300
                 * picId : 编号
                 */

                private List<TeaQueAnswerBean> teaQueAnswer;
                /**
                 * base64 : base64Str
                 * questionId : 编号
                 * picWidth : 300
                 * picHeight : 300
                 * picId : 编号
                 * fileName : 文件名称
                 * fileType : 文件类型
                 */

                private List<TeaAttachmentBean> teaAttachment;

                public String getCorrectFlag() {
                    return correctFlag;
                }

                public int getPydf() {
                    return pydf;
                }

                public String getPyruuid() {
                    return pyruuid;
                }

                public String getPysj() {
                    return pysj;
                }

                public String getPyyj() {
                    return pyyj;
                }

                /**
                 * Student answer pictures. Each element carries a questionId in addition to the
                 * picture fields.
                 */
                public List<StuQueAnswerBean> getStuQueAnswer() {
                    return stuQueAnswer;
                }

                /**
                 * Teacher attachments, the only picture type here that also carries fileName and
                 * fileType.
                 */
                public List<TeaAttachmentBean> getTeaAttachment() {
                    return teaAttachment;
                }

                /**
                 * Teacher answer pictures. Unlike the other two lists they carry no questionId, so
                 * matching one to a question cannot use an id.
                 */
                public List<TeaQueAnswerBean> getTeaQueAnswer() {
                    return teaQueAnswer;
                }

                public String getTeaZyms() {
                    return teaZyms;
                }

                public String getZyms() {
                    return zyms;
                }

                public String getZytdm() {
                    return zytdm;
                }

                public void setCorrectFlag(String correctFlag) {
                    this.correctFlag = correctFlag;
                }

                /**
                 * Any int is accepted, negative or above 100, since no score range is enforced
                 * here.
                 */
                public void setPydf(int pydf) {
                    this.pydf = pydf;
                }

                public void setPyruuid(String pyruuid) {
                    this.pyruuid = pyruuid;
                }

                public void setPysj(String pysj) {
                    this.pysj = pysj;
                }

                public void setPyyj(String pyyj) {
                    this.pyyj = pyyj;
                }

                /**
                 * Stores the list without copying and leaves the other two lists untouched.
                 */
                public void setStuQueAnswer(List<StuQueAnswerBean> stuQueAnswer) {
                    this.stuQueAnswer = stuQueAnswer;
                }

                public void setTeaAttachment(List<TeaAttachmentBean> teaAttachment) {
                    this.teaAttachment = teaAttachment;
                }

                public void setTeaQueAnswer(List<TeaQueAnswerBean> teaQueAnswer) {
                    this.teaQueAnswer = teaQueAnswer;
                }

                public void setTeaZyms(String teaZyms) {
                    this.teaZyms = teaZyms;
                }

                public void setZyms(String zyms) {
                    this.zyms = zyms;
                }

                public void setZytdm(String zytdm) {
                    this.zytdm = zytdm;
                }

                /**
                 * Picture of a student answer: base64 text, question and picture ids as Strings,
                 * and int width and height that read 0 when absent.
                 */
                public static class StuQueAnswerBean {
                    private String base64;
                    private String questionId;
                    private int picWidth;
                    private int picHeight;
                    private String picId;

                    /**
                     * Returns the encoded text unchanged. Decoding it to an image is left to the
                     * caller.
                     */
                    public String getBase64() {
                        return base64;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    /**
                     * Width and height are not derived from the base64 data, so they can disagree
                     * with the real image size.
                     */
                    public int getPicWidth() {
                        return picWidth;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }
                }

                /**
                 * Same shape as StuQueAnswerBean minus questionId. The two classes share no
                 * supertype, so code handling both must treat them separately.
                 */
                public static class TeaQueAnswerBean {
                    private String base64;
                    private int picWidth;
                    private int picHeight;
                    private String picId;

                    public String getBase64() {
                        return base64;
                    }

                    public int getPicWidth() {
                        return picWidth;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    /**
                     * picId is the only identifier this class carries.
                     */
                    public String getPicId() {
                        return picId;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }
                }

                /**
                 * Holds every field of StuQueAnswerBean plus fileName and fileType. These are
                 * plain text, and nothing checks that fileType matches fileName or the base64
                 * content.
                 */
                public static class TeaAttachmentBean {
                    private String base64;
                    private String questionId;
                    private int picWidth;
                    private int picHeight;
                    private String picId;
                    private String fileName;
                    private String fileType;

                    public String getBase64() {
                        return base64;
                    }

                    public String getQuestionId() {
                        return questionId;
                    }

                    /**
                     * picWidth and picHeight are kept for attachments too, and read 0 when unset.
                     */
                    public int getPicWidth() {
                        return picWidth;
                    }

                    public int getPicHeight() {
                        return picHeight;
                    }

                    public String getPicId() {
                        return picId;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public String getFileType() {
                        return fileType;
                    }

                    public void setBase64(String base64) {
                        this.base64 = base64;
                    }

                    public void setQuestionId(String questionId) {
                        this.questionId = questionId;
                    }

                    public void setPicWidth(int picWidth) {
                        this.picWidth = picWidth;
                    }

                    public void setPicHeight(int picHeight) {
                        this.picHeight = picHeight;
                    }

                    public void setPicId(String picId) {
                        this.picId = picId;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    /**
                     * Accepts any text, null included.
                     */
                    public void setFileType(String fileType) {
                        this.fileType = fileType;
                    }
                }
            }


        }

    }
}
