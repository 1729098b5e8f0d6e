/*
 * Holds a list result with the same outer shape as StuHomeworkCourseBean, a SUCCESS string and a
 * DATA list, but each row has only kcid and kcmc. The row type differs from
 * StuHomeworkCourseBean.DATABean, so rows cannot be moved between the two without copying fields
 * one by one.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

/*
* 功能：学生作业课程列表-新接口
* */
public class StuHomeworkCourseBeanNew {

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

    /**
     * Both fields are Strings that default to null and are stored as given.
     */
    public static class DATABean {

        private String kcid;
        private String kcmc;

        public String getKcid() {
            return kcid;
        }

        public void setKcid(String kcid) {
            this.kcid = kcid;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }
    }
}
