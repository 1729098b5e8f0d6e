/*
 * Models a reply whose DATA is a list of DATABean rows, next to a SUCCESS flag kept as text. Each
 * row holds text fields, a long tjsj and a float average. All classes are plain holders: unset
 * objects and Strings read back as null, and unset numbers as 0.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class CheckedStuBean {

    /**
     * DATA : [{"yhxh":"学号","bjmc":"班级名称","tjsj":"留言时间","xm":"考勤教师名称","average":98.45,"xb":"性别","zytjdm":"作业提交代码","rightFlag":"正确标记"}]
     * SUCCESS : true
     */

    private String SUCCESS;
    private List<DATABean> DATA;

    /**
     * Returns the row list by reference, or null when none was set.
     */
    public List<DATABean> getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * tjsj here is a long although the sample above shows text, and setTjsj takes only a long.
     * average is a float, so 98.45 is held only to float precision, about seven significant
     * digits.
     */
    public static class DATABean {
        /**
         * yhxh : 学号
         * bjmc : 班级名称
         * tjsj : 留言时间
         * xm : 考勤教师名称
         * average : 98.45
         * xb : 性别
         * zytjdm : 作业提交代码
         * rightFlag : 正确标记
         */

        private String yhxh;
        private String bjmc;
        private long tjsj;
        private String xm;
        private float average;
        private String xb;
        private String zytjdm;
        private String rightFlag;

        public float getAverage() {
            return average;
        }

        public String getBjmc() {
            return bjmc;
        }

        /**
         * rightFlag is kept as free text, and no set of allowed values is enforced.
         */
        public String getRightFlag() {
            return rightFlag;
        }

        public long getTjsj() {
            return tjsj;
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

        public String getZytjdm() {
            return zytjdm;
        }

        public void setAverage(float average) {
            this.average = average;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setRightFlag(String rightFlag) {
            this.rightFlag = rightFlag;
        }

        public void setTjsj(long tjsj) {
            this.tjsj = tjsj;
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

        public void setZytjdm(String zytjdm) {
            this.zytjdm = zytjdm;
        }
    }
}
