/*
 * Wraps a list of classmate records, each a set of six String fields with a getter and setter, and
 * adds no logic of its own. The list stays null until setClassmatesList is called.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class StudentListBean {
    /**
     * Stored by reference, so a caller holding the list sees later changes made through
     * getClassmatesList.
     */
    private List<ClassmatesListBean> classmatesList;

    public List<ClassmatesListBean> getClassmatesList() {
        return classmatesList;
    }

    public void setClassmatesList(List<ClassmatesListBean> classmatesList) {
        this.classmatesList = classmatesList;
    }

    /**
     * Declared static, so an entry can be created without an enclosing StudentListBean instance.
     */
    public static class ClassmatesListBean {
        private String bjmc;
        private String entertime;
        private String islive;
        private String xb;
        private String xm;
        private String yhxh;

        public String getBjmc() {
            return bjmc;
        }

        public String getEntertime() {
            return entertime;
        }

        public String getIslive() {
            return islive;
        }

        public String getXb() {
            return xb;
        }

        public String getXm() {
            return xm;
        }

        public String getYhxh() {
            return yhxh;
        }

        /**
         * Each setter stores its argument unchecked; null leaves the field null.
         */
        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setEntertime(String entertime) {
            this.entertime = entertime;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setYhxh(String yhxh) {
            this.yhxh = yhxh;
        }
    }
}
