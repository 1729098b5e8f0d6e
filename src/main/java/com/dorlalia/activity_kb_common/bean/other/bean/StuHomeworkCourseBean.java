/*
 * Holds a list result as a SUCCESS string and a DATA list of DATABean rows, each with four String
 * fields. Unlike StuHomeworkBean, DATA here is the list itself rather than an object wrapping one,
 * so getDATA() yields the rows directly and is null until set.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/*
* 功能：学生作业课程列表
* */
public class StuHomeworkCourseBean {

    private String SUCCESS;
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private String kcdm;
        private String kcmc;
        private String rkjs;
        /**
         * The underscore is part of the accessor names getTea_id and setTea_id as well, so a
         * rename touches all three.
         */
        private String tea_id;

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

        public String getRkjs() {
            return rkjs;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        public String getTea_id() {
            return tea_id;
        }

        public void setTea_id(String tea_id) {
            this.tea_id = tea_id;
        }
    }
}
