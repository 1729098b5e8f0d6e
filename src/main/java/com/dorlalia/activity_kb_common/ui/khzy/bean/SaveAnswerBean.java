/*
 * Wraps a list of answer entries, each an AnswerFileBean that pairs a list of image strings in
 * answerImageArr with the text fields zynr and zytid. The outer list and each inner list are
 * stored and returned by reference, so edits through a getter show in the bean.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class SaveAnswerBean {

    private List<AnswerFileBean> answerFile;

    public List<AnswerFileBean> getAnswerFile() {
        return answerFile;
    }

    public void setAnswerFile(List<AnswerFileBean> answerFile) {
        this.answerFile = answerFile;
    }

    /**
     * Static nested, so it can be built as new SaveAnswerBean.AnswerFileBean() without an outer
     * instance.
     */
    public static class AnswerFileBean {

        private List<String> answerImageArr;
        private String zynr;
        private String zytid;

        public List<String> getAnswerImageArr() {
            return answerImageArr;
        }

        public void setAnswerImageArr(List<String> answerImageArr) {
            this.answerImageArr = answerImageArr;
        }

        public String getZynr() {
            return zynr;
        }

        public void setZynr(String zynr) {
            this.zynr = zynr;
        }

        public String getZytid() {
            return zytid;
        }

        public void setZytid(String zytid) {
            this.zytid = zytid;
        }
    }
}
