/*
 * Holds a parsed result with the same three-level shape as TeaLookPylbBean, but DATA also carries
 * two int counters, nCorrect and yCorrect, beside the row list. Each class only stores and returns
 * values, with no checks or derived data. Of the nested classes only ViewCountBean implements
 * Serializable; ListBean, SubjectsBean, PgxxBean and StuSubDataBean do not. These types are
 * distinct from, and not interchangeable with, their same-named counterparts in TeaLookPylbBean.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.io.Serializable;
import java.util.List;

public class UnCheckProBean {


    private DATABean DATA;
    /**
     * A String, not a boolean, so it is tested by string comparison, and it is null until set.
     */
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {
        /**
         * Both counters are ints that default to 0. No code checks them against the size of list,
         * so they can disagree with it.
         */
        private int nCorrect;
        private int yCorrect;
        private List<ListBean> list;

        /**
         * Under the JavaBeans naming rules a name whose first two letters are capitals is kept as
         * is, so these accessors describe properties NCorrect and YCorrect, while the fields are
         * nCorrect and yCorrect. A tool working from accessors and one working from fields
         * therefore see different names.
         */
        public int getNCorrect() {
            return nCorrect;
        }

        public void setNCorrect(int nCorrect) {
            this.nCorrect = nCorrect;
        }

        public int getYCorrect() {
            return yCorrect;
        }

        public void setYCorrect(int yCorrect) {
            this.yCorrect = yCorrect;
        }

        /**
         * Returns the stored list reference, not a copy; it is null until set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Has the same fields as TeaLookPylbBean.DATABean.ListBean but is a separate class that
         * does not implement Serializable. Turning a row of one into the other needs a
         * field-by-field copy, including the nested objects.
         */
        public static class ListBean {

            private String zytlx;
            private String zytdm;
            private String jylx;
            private String jsdm;
            private String kcmc;
            private String zjdm;
            private String kcdm;
            private String crtk;
            private String jsmc;
            private String zytms;
            private String zjmc;
            private String zydm;
            private String subjectsStr;
            private List<SubjectsBean> subjects;
            /**
             * StuSubDataBean and PgxxBean have no fields, so these references only show whether an
             * object was set, never any content.
             */
            private StuSubDataBean stuSubData;
            private PgxxBean pgxx;
            /**
             * Null until set, so reading counters through it must be guarded.
             */
            private ViewCountBean viewCount;

            public String getZytlx() {
                return zytlx;
            }

            public void setZytlx(String zytlx) {
                this.zytlx = zytlx;
            }

            public String getZytdm() {
                return zytdm;
            }

            public void setZytdm(String zytdm) {
                this.zytdm = zytdm;
            }

            public String getJylx() {
                return jylx;
            }

            public void setJylx(String jylx) {
                this.jylx = jylx;
            }

            public String getJsdm() {
                return jsdm;
            }

            public void setJsdm(String jsdm) {
                this.jsdm = jsdm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public String getZjdm() {
                return zjdm;
            }

            public void setZjdm(String zjdm) {
                this.zjdm = zjdm;
            }

            public String getKcdm() {
                return kcdm;
            }

            public void setKcdm(String kcdm) {
                this.kcdm = kcdm;
            }

            public String getCrtk() {
                return crtk;
            }

            public void setCrtk(String crtk) {
                this.crtk = crtk;
            }

            public String getJsmc() {
                return jsmc;
            }

            public void setJsmc(String jsmc) {
                this.jsmc = jsmc;
            }

            public String getZjmc() {
                return zjmc;
            }

            public void setZjmc(String zjmc) {
                this.zjmc = zjmc;
            }

            public String getZytms() {
                return zytms;
            }

            public void setZytms(String zytms) {
                this.zytms = zytms;
            }

            public String getSubjectsStr() {
                return subjectsStr;
            }

            public void setSubjectsStr(String subjectsStr) {
                this.subjectsStr = subjectsStr;
            }

            public List<SubjectsBean> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<SubjectsBean> subjects) {
                this.subjects = subjects;
            }

            public String getZydm() {
                return zydm;
            }

            public void setZydm(String zydm) {
                this.zydm = zydm;
            }

            public StuSubDataBean getStuSubData() {
                return stuSubData;
            }

            public void setStuSubData(StuSubDataBean stuSubData) {
                this.stuSubData = stuSubData;
            }

            public PgxxBean getPgxx() {
                return pgxx;
            }

            public void setPgxx(PgxxBean pgxx) {
                this.pgxx = pgxx;
            }

            public ViewCountBean getViewCount() {
                return viewCount;
            }

            public void setViewCount(ViewCountBean viewCount) {
                this.viewCount = viewCount;
            }

            /**
             * Has no fields and does not implement Serializable, unlike the PgxxBean in
             * TeaLookPylbBean.
             */
            public static class PgxxBean {
            }

            public static class StuSubDataBean {
            }

            /**
             * Holds three int counters and a double average, all 0 until set. No code derives
             * average from the counters. It is the only class nested in ListBean here that
             * implements Serializable.
             */
            public static class ViewCountBean implements Serializable {
                private int countY;
                private int countN;
                /**
                 * A double, unlike the float average in TeaLookPylbBean. A value copied from here
                 * into that class must be cast down and may lose digits, while copying the other
                 * way widens without loss.
                 */
                private double average;
                private int countU;

                public int getCountY() {
                    return countY;
                }

                public void setCountY(int countY) {
                    this.countY = countY;
                }

                public int getCountN() {
                    return countN;
                }

                public void setCountN(int countN) {
                    this.countN = countN;
                }

                public double getAverage() {
                    return average;
                }

                public void setAverage(double average) {
                    this.average = average;
                }

                public int getCountU() {
                    return countU;
                }

                public void setCountU(int countU) {
                    this.countU = countU;
                }


            }

            /**
             * Carries the same fields as the SubjectsBean in TeaLookPylbBean but does not
             * implement Serializable. The base64 String is kept exactly as set, with no decoding.
             */
            public static class SubjectsBean {

                private String fileType;
                private String fileName;
                private String base64;
                private String picId;
                /**
                 * picHeight and picWidth default to 0 when unset, so 0 cannot be told apart from
                 * an absent size.
                 */
                private int picHeight;
                private int picWidth;
                private String questionId;

                public String getFileType() {
                    return fileType;
                }

                public void setFileType(String fileType) {
                    this.fileType = fileType;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getBase64() {
                    return base64;
                }

                public void setBase64(String base64) {
                    this.base64 = base64;
                }

                public String getPicId() {
                    return picId;
                }

                public void setPicId(String picId) {
                    this.picId = picId;
                }

                public int getPicHeight() {
                    return picHeight;
                }

                public void setPicHeight(int picHeight) {
                    this.picHeight = picHeight;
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
