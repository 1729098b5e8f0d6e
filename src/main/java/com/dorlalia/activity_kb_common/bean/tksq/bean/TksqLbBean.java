/*
 * Holds thirty-seven String fields for one entry, each exposed through a getter and setter that
 * only read or assign. A new instance has every field null, and values are kept exactly as given,
 * so empty strings and nulls both pass through. There is no equals, hashCode or toString override,
 * so instances compare by identity and print in the default Object form.
 */
package com.dorlalia.activity_kb_common.bean.tksq.bean;

public class TksqLbBean {
    /**
     * app_id and lesson_schedule_id keep their underscores in the accessor names, so their bean
     * properties are spelled with underscores as well.
     */
    private String app_id;
    private String cddwdm;
    /**
     * dsz and dsz_m are two independent fields; nothing here keeps them in step, and setting one
     * leaves the other as it was.
     */
    private String dsz;
    private String dsz_m;
    private String fjmc;
    /**
     * Spelled hidekey here, unlike hidkey in TkjlLbBean, so the property names of the two classes
     * differ.
     */
    private String hidekey;
    private String jc;//节次
    private String jsdm;
    private String jslx_m;
    private String jsxm;//教师姓名
    private String jsxs;
    private String kcdm;
    private String kcmc;//课程名称
    private String lesson_schedule_id;
    private String lsjs;
    private String qtxs;
    /**
     * rkjs through rkjs4 are four separate fields rather than a list, so each has its own getter
     * and setter, and any of them may be null while the others are set.
     */
    private String rkjs;
    private String rkjs2;
    private String rkjs3;
    private String rkjs4;
    private String sjxs;
    /**
     * skbjdm, kcdm and kcmc also exist in TksqSqBean; the two classes hold separate values, and
     * nothing copies between them.
     */
    private String skbjdm;//上课班级
    private String skdd_m;//上课地点
    /**
     * skddssxq_m and ssjzw_m follow the same underscore rule and give properties of the same
     * spelling.
     */
    private String skddssxq_m;
    private String ssjzw_m;
    private String syxs;
    /**
     * Kept as text like every other field here, so totals or comparisons need a parse step that
     * handles null and empty strings.
     */
    private String xf;//学分
    private String xjxl;
    private String xkrs;
    /**
     * xn and xq_m are separate strings; nothing here combines them or checks their format.
     */
    private String xn;//学年
    private String xq_m;//学期
    private String yhdm;
    private String ysh;
    private String yxdm;
    /**
     * zc and zcxl are independent fields, so setting one does not update the other.
     */
    private String zc;//周次
    private String zcxl;
    private String zxs;

    public String getApp_id() {
        return app_id;
    }

    public String getCddwdm() {
        return cddwdm;
    }

    public String getDsz() {
        return dsz;
    }

    public String getDsz_m() {
        return dsz_m;
    }

    public String getFjmc() {
        return fjmc;
    }

    public String getHidekey() {
        return hidekey;
    }

    public String getJc() {
        return jc;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getJslx_m() {
        return jslx_m;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getJsxs() {
        return jsxs;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getLesson_schedule_id() {
        return lesson_schedule_id;
    }

    public String getLsjs() {
        return lsjs;
    }

    public String getQtxs() {
        return qtxs;
    }

    public String getRkjs() {
        return rkjs;
    }

    public String getRkjs2() {
        return rkjs2;
    }

    public String getRkjs3() {
        return rkjs3;
    }

    public String getRkjs4() {
        return rkjs4;
    }

    public String getSjxs() {
        return sjxs;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public String getSkdd_m() {
        return skdd_m;
    }

    public String getSkddssxq_m() {
        return skddssxq_m;
    }

    public String getSsjzw_m() {
        return ssjzw_m;
    }

    public String getSyxs() {
        return syxs;
    }

    public String getXf() {
        return xf;
    }

    public String getXjxl() {
        return xjxl;
    }

    public String getXkrs() {
        return xkrs;
    }

    public String getXn() {
        return xn;
    }

    public String getXq_m() {
        return xq_m;
    }

    public String getYhdm() {
        return yhdm;
    }

    public String getYsh() {
        return ysh;
    }

    public String getYxdm() {
        return yxdm;
    }

    public String getZc() {
        return zc;
    }

    public String getZcxl() {
        return zcxl;
    }

    public String getZxs() {
        return zxs;
    }

    /**
     * Setters assign the argument directly; passing null clears the field, and no value is trimmed
     * or checked.
     */
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setCddwdm(String cddwdm) {
        this.cddwdm = cddwdm;
    }

    public void setDsz(String dsz) {
        this.dsz = dsz;
    }

    public void setDsz_m(String dsz_m) {
        this.dsz_m = dsz_m;
    }

    public void setFjmc(String fjmc) {
        this.fjmc = fjmc;
    }

    public void setHidekey(String hidekey) {
        this.hidekey = hidekey;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJslx_m(String jslx_m) {
        this.jslx_m = jslx_m;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setJsxs(String jsxs) {
        this.jsxs = jsxs;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    /**
     * The underscore stays in the setter name, matching the getter, so both sides of the property
     * use lesson_schedule_id.
     */
    public void setLesson_schedule_id(String lesson_schedule_id) {
        this.lesson_schedule_id = lesson_schedule_id;
    }

    public void setLsjs(String lsjs) {
        this.lsjs = lsjs;
    }

    public void setQtxs(String qtxs) {
        this.qtxs = qtxs;
    }

    public void setRkjs(String rkjs) {
        this.rkjs = rkjs;
    }

    public void setRkjs2(String rkjs2) {
        this.rkjs2 = rkjs2;
    }

    public void setRkjs3(String rkjs3) {
        this.rkjs3 = rkjs3;
    }

    public void setRkjs4(String rkjs4) {
        this.rkjs4 = rkjs4;
    }

    public void setSjxs(String sjxs) {
        this.sjxs = sjxs;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public void setSkdd_m(String skdd_m) {
        this.skdd_m = skdd_m;
    }

    public void setSkddssxq_m(String skddssxq_m) {
        this.skddssxq_m = skddssxq_m;
    }

    public void setSsjzw_m(String ssjzw_m) {
        this.ssjzw_m = ssjzw_m;
    }

    public void setSyxs(String syxs) {
        this.syxs = syxs;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXjxl(String xjxl) {
        this.xjxl = xjxl;
    }

    public void setXkrs(String xkrs) {
        this.xkrs = xkrs;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq_m(String xq_m) {
        this.xq_m = xq_m;
    }

    public void setYhdm(String yhdm) {
        this.yhdm = yhdm;
    }

    public void setYsh(String ysh) {
        this.ysh = ysh;
    }

    public void setYxdm(String yxdm) {
        this.yxdm = yxdm;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZcxl(String zcxl) {
        this.zcxl = zcxl;
    }

    public void setZxs(String zxs) {
        this.zxs = zxs;
    }
}
