/*
 * Holds a parsed result in three levels. The outer object has a String SUCCESS and a DATA object,
 * and DATA holds a list of ListBean rows. Each row holds Strings plus nested SubjectsBean,
 * StuSubDataBean, PgxxBean and ViewCountBean objects. Every class only stores and returns values
 * through getters and setters, with no checks, conversions or derived fields, so nothing is filled
 * until a caller sets it. ListBean and all four of its nested classes implement Serializable,
 * while the outer class and DATABean do not, so a row can go through Java serialization but the
 * whole result cannot.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.io.Serializable;
import java.util.List;

public class TeaLookPylbBean {


    /**
     * Null until set. A caller must check it before calling getList, or the chained call throws a
     * NullPointerException.
     */
    private DATABean DATA;
    /**
     * SUCCESS is a String, not a boolean, so it has to be tested by string comparison (for example
     * with equals on a literal), and it is null until set.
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            // Returns the stored list itself, not a copy, so adding or removing rows through the
            // returned reference changes this bean; it is null until setList is called.
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list. Every String field starts as null and stays null for any value
         * never set. Serializing a row also needs the runtime List held in subjects to be
         * serializable, since that field is written along with the row.
         */
        public static class ListBean implements Serializable{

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
            /**
             * subjectsStr and subjects are separate fields with no code linking them, so setting
             * one never updates or clears the other.
             */
            private String subjectsStr;
            private List<SubjectsBean> subjects;
            /**
             * StuSubDataBean and PgxxBean declare no fields, so these two references can only show
             * whether an object was set (non-null), never any content.
             */
            private StuSubDataBean stuSubData;
            private PgxxBean pgxx;
            /**
             * Null until set. Reading a counter through getViewCount() must be guarded, or it
             * throws a NullPointerException.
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
             * Has no state; serializing it writes the class but no field values.
             */
            public static class StuSubDataBean implements Serializable {
            }

            public static class PgxxBean implements Serializable {
            }

            /**
             * Holds three int counters and a float average, all 0 until set. No code here computes
             * average from the counters, so it holds only what was stored. This average is a
             * float, while the ViewCountBean in UnCheckProBean and the top-level ViewCountBean use
             * double, so copying between them needs an explicit widening, or a cast when
             * narrowing.
             */
            public static class ViewCountBean implements  Serializable{
                private int countY;
                private int countN;
                /**
                 * A float keeps about seven significant digits: 4.5 is stored exactly, but 4.1 is
                 * kept as the nearest float and can print as 4.1 while comparing unequal to the
                 * double 4.1.
                 */
                private float average;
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

                public float getAverage() {
                    return average;
                }

                public void setAverage(float average) {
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
             * Describes one attached file. No code here decodes or checks the base64 String; it is
             * kept and returned exactly as set.
             */
            public static class SubjectsBean implements Serializable {

                private String fileType;
                private String fileName;
                private String base64;
                private String picId;
                /**
                 * picHeight and picWidth are ints that default to 0 when unset, so a size of 0
                 * cannot be told apart from a missing value.
                 */
                private int picHeight;
                private int picWidth;
                /**
                 * A plain String with no link to any other object here; matching it against
                 * anything is left to the caller.
                 */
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
