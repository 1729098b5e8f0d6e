/*
 * Holds nine String values for one student record. They are filled either all at once by the
 * nine-argument constructor or one by one through setters after the empty constructor. toString
 * renders every field, so it serves as a dump of the whole record.
 */
package com.dorlalia.activity_kb_common.bean;

public class Qyjsqk {
    private String xsxh;//学生学号
    private String xm;//姓名
    private String xb;//性别
    private String sxlb;//实习类别 普通/专业 常用数据
    private String sxqy;//实习区域
    private String sxgw;
    private String lxfs;//联系方式  移动电话号码
    private String szdq;//所在地区
    private String lxr;//父母或者其他法定负责人联系人 家庭困难其它监护人

    /**
     * Leaves all nine fields null, so callers must fill them through the setters.
     */
    public Qyjsqk() {
    }

    /**
     * Parameters are positional Strings in field declaration order, xsxh through lxr. Since all
     * share one type, a misordered call compiles and stores values in the wrong fields.
     */
    public Qyjsqk(String xsxh, String xm, String xb, String sxlb, String sxqy, String sxgw, String lxfs, String szdq, String lxr) {
        this.xsxh = xsxh;
        this.xm = xm;
        this.xb = xb;
        this.sxlb = sxlb;
        this.sxqy = sxqy;
        this.sxgw = sxgw;
        this.lxfs = lxfs;
        this.szdq = szdq;
        this.lxr = lxr;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getLxr() {
        return lxr;
    }

    public String getSxgw() {
        return sxgw;
    }

    public String getSxlb() {
        return sxlb;
    }

    public String getSxqy() {
        return sxqy;
    }

    public String getSzdq() {
        return szdq;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getXsxh() {
        return xsxh;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setSxgw(String sxgw) {
        this.sxgw = sxgw;
    }

    public void setSxlb(String sxlb) {
        this.sxlb = sxlb;
    }

    public void setSxqy(String sxqy) {
        this.sxqy = sxqy;
    }

    public void setSzdq(String szdq) {
        this.szdq = szdq;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes after its name, and a null field prints as
        // 'null'. For example, a record with only xm set to A renders xm='A' and xsxh='null'.
        return "Qyjsqk{" +
                "xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", sxlb='" + sxlb + '\'' +
                ", sxqy='" + sxqy + '\'' +
                ", sxgw='" + sxgw + '\'' +
                ", lxfs='" + lxfs + '\'' +
                ", szdq='" + szdq + '\'' +
                ", lxr='" + lxr + '\'' +
                '}';
    }
}
