/*
 * Models a reply made of a SUCCESS flag and a DATA block. DATA holds two int counters and a list
 * of ListBean entries. Each entry carries text fields, a list of SubjectsBean attachments with
 * picture size and base64 content, and a ViewCountBean of three counts and an average. Every class
 * is a plain holder, so data goes in only through setters and comes out only through getters, with
 * nothing computed between them. Lists and nested objects are stored and returned by reference,
 * and unset ones read back as null.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class CheckToProBean {


    /**
     * list : [{"crtk":"常任听课人员","kcdm":"课程代码","zytlx":"班级端ID","jsdm":"教师代码","subjectsStr":"题Json字符串","zjdm":"章节代码","jylx":"教研类型","kcmc":"课程名称","zytms":"作业说明","subjects":[{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号","fileName":"文件名称","fileType":"文件类型"}],"zjmc":"章节名称","zydm":"资源代码","zytdm":"zyydm资源唯一代码","pgxx":{},"stuSubData":{},"viewCount":{"countY":1,"countN":1,"countU":2,"average":99.9},"jsmc":"教师名称"}]
     * nCorrect : 待批改作业份数
     * yCorrect : 已批改作业份数
     */

    private DATABean DATA;
    /**
     * DATA : {"list":[{"crtk":"常任听课人员","kcdm":"课程代码","zytlx":"班级端ID","jsdm":"教师代码","subjectsStr":"题Json字符串","zjdm":"章节代码","jylx":"教研类型","kcmc":"课程名称","zytms":"作业说明","subjects":[{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号","fileName":"文件名称","fileType":"文件类型"}],"zjmc":"章节名称","zydm":"资源代码","zytdm":"zyydm资源唯一代码","pgxx":{},"stuSubData":{},"viewCount":{"countY":1,"countN":1,"countU":2,"average":99.9},"jsmc":"教师名称"}],"nCorrect":待批改作业份数,"yCorrect":已批改作业份数}
     * SUCCESS : true
     */

    private String SUCCESS;

    /**
     * Returns null when no DATA block was set, so callers reaching nCorrect, yCorrect or list
     * should check it first.
     */
    public DATABean getDATA() {
        return DATA;
    }

    /**
     * SUCCESS is kept as text even though the sample shows a bare true. A check must compare
     * Strings, as in "true".equals(getSUCCESS()), and a value that was never set gives null.
     */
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
     * Both counters are ints that default to 0 when never set, so a 0 cannot be told apart from an
     * absent value. They are stored separately from list and are not counted from it.
     */
    public static class DATABean {
        private int nCorrect;
        private int yCorrect;
        /**
         * crtk : 常任听课人员
         * kcdm : 课程代码
         * zytlx : 班级端ID
         * jsdm : 教师代码
         * subjectsStr : 题Json字符串
         * zjdm : 章节代码
         * jylx : 教研类型
         * kcmc : 课程名称
         * zytms : 作业说明
         * subjects : [{"base64":"base64Str","questionId":"编号","picWidth":300,"picHeight":300,"picId":"编号","fileName":"文件名称","fileType":"文件类型"}]
         * zjmc : 章节名称
         * zydm : 资源代码
         * zytdm : zyydm资源唯一代码
         * pgxx : {}
         * stuSubData : {}
         * viewCount : {"countY":1,"countN":1,"countU":2,"average":99.9}
         * jsmc : 教师名称
         */

        private List<ListBean> list;

        /**
         * Returns the stored list itself, or null if none was set, so an empty list and a missing
         * one differ.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * The getter for nCorrect is named getNCorrect, with a capital N. The same pattern gives
         * getYCorrect below.
         */
        public int getNCorrect() {
            return nCorrect;
        }

        public int getYCorrect() {
            return yCorrect;
        }

        /**
         * Replaces the list reference without copying, so later changes to the caller's list show
         * up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Accepts any int, negative included. No range check ties the two counters together.
         */
        public void setNCorrect(int nCorrect) {
            this.nCorrect = nCorrect;
        }

        public void setYCorrect(int yCorrect) {
            this.yCorrect = yCorrect;
        }

        /**
         * One entry in the list: thirteen text fields, a ViewCountBean, a subjects list and two
         * other nested objects.
         */
        public static class ListBean {
            private String crtk;
            private String kcdm;
            private String zytlx;
            private String jsdm;
            /**
             * subjectsStr and subjects are independent: setting one never fills or updates the
             * other. Code that reads the list gets null when only the string form was supplied.
             */
            private String subjectsStr;
            private String zjdm;
            private String jylx;
            private String kcmc;
            private String zytms;
            private String zjmc;
            private String zydm;
            private String zytdm;
            private PgxxBean pgxx;
            private StuSubDataBean stuSubData;
            /**
             * countY : 1
             * countN : 1
             * countU : 2
             * average : 99.9
             */

            private ViewCountBean viewCount;
            private String jsmc;
            /**
             * base64 : base64Str
             * questionId : 编号
             * picWidth : 300
             * picHeight : 300
             * picId : 编号
             * fileName : 文件名称
             * fileType : 文件类型
             */

            private List<SubjectsBean> subjects;

            public String getCrtk() {
                return crtk;
            }

            public String getKcdm() {
                return kcdm;
            }

            public String getZytlx() {
                return zytlx;
            }

            public String getJsdm() {
                return jsdm;
            }

            /**
             * Returns the raw text exactly as set. Nothing here parses it into SubjectsBean
             * objects.
             */
            public String getSubjectsStr() {
                return subjectsStr;
            }

            public String getZjdm() {
                return zjdm;
            }

            public String getJylx() {
                return jylx;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getZytms() {
                return zytms;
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

            public PgxxBean getPgxx() {
                return pgxx;
            }

            public StuSubDataBean getStuSubData() {
                return stuSubData;
            }

            /**
             * May return null when no view counts were given. The four values inside default to 0.
             */
            public ViewCountBean getViewCount() {
                return viewCount;
            }

            public String getJsmc() {
                return jsmc;
            }

            /**
             * Returns the attachment list by reference, or null when unset. Order is whatever
             * order the list was set in.
             */
            public List<SubjectsBean> getSubjects() {
                return subjects;
            }

            public void setCrtk(String crtk) {
                this.crtk = crtk;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public void setZytlx(String zytlx) {
                this.zytlx = zytlx;
            }

            public void setJsdm(String jsdm) {
                this.jsdm = jsdm;
            }

            public void setSubjectsStr(String subjectsStr) {
                this.subjectsStr = subjectsStr;
            }

            public void setZjdm(String zjdm) {
                this.zjdm = zjdm;
            }

            public void setJylx(String jylx) {
                this.jylx = jylx;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public void setZytms(String zytms) {
                this.zytms = zytms;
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

            public void setPgxx(PgxxBean pgxx) {
                this.pgxx = pgxx;
            }

            public void setStuSubData(StuSubDataBean stuSubData) {
                this.stuSubData = stuSubData;
            }

            public void setViewCount(ViewCountBean viewCount) {
                this.viewCount = viewCount;
            }

            public void setJsmc(String jsmc) {
                this.jsmc = jsmc;
            }

            /**
             * Stores the list without copying and does not touch subjectsStr.
             */
            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            public static class PgxxBean {
            }

            public static class StuSubDataBean {
            }

            /**
             * Three int counts and a double average are held independently. average is never
             * recomputed from the counts: with the sample counts 1, 1 and 2 it still reads back
             * whatever was set, such as 99.9, and it reads 0.0 when never set.
             */
            public static class ViewCountBean {
                private int countY;
                private int countN;
                private int countU;
                private double average;

                public double getAverage() {
                    return average;
                }

                public int getCountN() {
                    return countN;
                }

                public int getCountU() {
                    return countU;
                }

                public int getCountY() {
                    return countY;
                }

                public void setAverage(double average) {
                    this.average = average;
                }

                public void setCountN(int countN) {
                    this.countN = countN;
                }

                public void setCountU(int countU) {
                    this.countU = countU;
                }

                public void setCountY(int countY) {
                    this.countY = countY;
                }
            }

            /**
             * One attachment: picture content as a base64 String, String ids, int pixel width and
             * height, and a file name and type. Nothing here decodes the base64 or checks that the
             * size matches it.
             */
            public static class SubjectsBean {
                private String base64;
                private String questionId;
                private int picWidth;
                private int picHeight;
                private String picId;
                private String fileName;
                private String fileType;

                /**
                 * Returns the base64 text unchanged. Decoding it to bytes is up to the caller.
                 */
                public String getBase64() {
                    return base64;
                }

                public String getQuestionId() {
                    return questionId;
                }

                /**
                 * Width and height are ints that read 0 when absent, so a 0 marks a size that was
                 * never set rather than a real dimension.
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

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }
            }
        }
    }
}
