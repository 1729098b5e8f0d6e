/*
 * Adds an int NUM beside the SUCCESS string and the DATABean list; NUM is 0 until set, and nothing
 * checks it against the list's size. Only the nested DATABean implements Serializable, so
 * instances of the outer class cannot be written with Java serialization while the list's elements
 * can.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.io.Serializable;

public class CorrectDetailBean {
    private java.util.List<DATABean> DATA;
    /**
     * Primitive int, so an unset NUM reads as 0, the same as a stored 0.
     */
    private int NUM;
    private String SUCCESS;

    public java.util.List<DATABean> getDATA() {
        return DATA;
    }

    public int getNUM() {
        return NUM;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(java.util.List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Serializable with no declared serialVersionUID, so Java derives one from the class shape;
     * adding, removing or retyping a field changes it and can break reading back data written
     * before the change. Every field is a String or an int, all of which serialize.
     */
    public static class DATABean implements Serializable {

        private String count;
        /**
         * Hotx1, Hotx2, Hoty1 and Hoty2 are ints that read 0 until set; the getters are getHotx1
         * and so on, with a lower-case x and y after the capital H.
         */
        private int Hotx1;
        private int Hotx2;
        private int Hoty1;
        private int Hoty2;
        private String imagUrl;
        private String main_id;
        /**
         * count and noCorrectCount are strings, not numbers, so totals or differences need parsing
         * first.
         */
        private String noCorrectCount;
        private int pageHeight;
        private int pageWidth;
        /**
         * The accessors for qId are getQId and setQId, with the capital Q.
         */
        private String qId;
        /**
         * RightPercentage and WrongPercentage are plain strings; nothing here computes them from
         * count or keeps them summing to any total.
         */
        private String RightPercentage;
        /**
         * The accessors are getWorngResult and setWorngResult, matching this field's spelling
         * exactly, so renaming the field alone leaves them out of step.
         */
        private String worngResult;
        private String WrongPercentage;

        public String getCount() {
            return count;
        }

        public int getHotx1() {
            return Hotx1;
        }

        public int getHotx2() {
            return Hotx2;
        }

        public int getHoty1() {
            return Hoty1;
        }

        public int getHoty2() {
            return Hoty2;
        }

        public String getImagUrl() {
            return imagUrl;
        }

        public String getMain_id() {
            return main_id;
        }

        public String getNoCorrectCount() {
            return noCorrectCount;
        }

        public int getPageHeight() {
            return pageHeight;
        }

        public int getPageWidth() {
            return pageWidth;
        }

        public String getQId() {
            return qId;
        }

        public String getRightPercentage() {
            return RightPercentage;
        }

        public String getWorngResult() {
            return worngResult;
        }

        public String getWrongPercentage() {
            return WrongPercentage;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setHotx1(int Hotx1) {
            this.Hotx1 = Hotx1;
        }

        public void setHotx2(int Hotx2) {
            this.Hotx2 = Hotx2;
        }

        public void setHoty1(int Hoty1) {
            this.Hoty1 = Hoty1;
        }

        public void setHoty2(int Hoty2) {
            this.Hoty2 = Hoty2;
        }

        public void setImagUrl(String imagUrl) {
            this.imagUrl = imagUrl;
        }

        public void setMain_id(String main_id) {
            this.main_id = main_id;
        }

        public void setNoCorrectCount(String noCorrectCount) {
            this.noCorrectCount = noCorrectCount;
        }

        public void setPageHeight(int pageHeight) {
            this.pageHeight = pageHeight;
        }

        public void setPageWidth(int pageWidth) {
            this.pageWidth = pageWidth;
        }

        public void setQId(String qId) {
            this.qId = qId;
        }

        public void setRightPercentage(String RightPercentage) {
            this.RightPercentage = RightPercentage;
        }

        public void setWorngResult(String worngResult) {
            this.worngResult = worngResult;
        }

        public void setWrongPercentage(String WrongPercentage) {
            this.WrongPercentage = WrongPercentage;
        }
    }
}
