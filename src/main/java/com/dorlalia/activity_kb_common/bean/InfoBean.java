/*
 * Holds grade, department, major and class names as text, with two constructors and plain
 * accessors.
 */
package com.dorlalia.activity_kb_common.bean;

public class InfoBean {
        private String nj;//年级
        private String yxmc;//院系
        private String zymc;//专业
        private String bjmc;//班级


    public InfoBean(String nj, String yxmc, String zymc, String bjmc) {

        this.nj = nj;
        this.yxmc = yxmc;
        this.zymc = zymc;
        this.bjmc = bjmc;
    }

    public InfoBean() {

    }

    public String getBjmc() {
        return bjmc;
    }

    public String getNj() {
        return nj;
    }

    public String getYxmc() {
        return yxmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setYxmc(String yxmc) {
        this.yxmc = yxmc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    /**
     * Returns only nj, so wherever this object is turned into text only that field shows. If nj is
     * null the method returns null itself, not the string "null".
     */
    @Override
        public String toString() {
            return nj;
        }
}
