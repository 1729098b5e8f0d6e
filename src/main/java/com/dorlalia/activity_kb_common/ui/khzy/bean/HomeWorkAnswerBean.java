/*
 * Pairs zynr and zytid strings with a list of AnswerImageArrBean entries, each giving a picture
 * height and width.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class HomeWorkAnswerBean {


    private String zynr;
    private String zytid;
    /**
     * Null until setAnswerImageArr is called.
     */
    private List<AnswerImageArrBean> answerImageArr;

    public List<AnswerImageArrBean> getAnswerImageArr() {
        return answerImageArr;
    }

    public String getZynr() {
        return zynr;
    }

    public String getZytid() {
        return zytid;
    }

    public void setAnswerImageArr(List<AnswerImageArrBean> answerImageArr) {
        this.answerImageArr = answerImageArr;
    }

    public void setZynr(String zynr) {
        this.zynr = zynr;
    }

    public void setZytid(String zytid) {
        this.zytid = zytid;
    }

    public static class AnswerImageArrBean {

        /**
         * Sizes are Strings here, unlike the int sizes in CheckingToProBean, so a caller must
         * parse them, e.g. Integer.parseInt("480") gives 480, and a non-numeric value throws
         * NumberFormatException.
         */
        private String picHeight;
        private String picWidth;

        public String getPicHeight() {
            return picHeight;
        }

        public String getPicWidth() {
            return picWidth;
        }

        public void setPicHeight(String picHeight) {
            this.picHeight = picHeight;
        }

        public void setPicWidth(String picWidth) {
            this.picWidth = picWidth;
        }
    }
}
