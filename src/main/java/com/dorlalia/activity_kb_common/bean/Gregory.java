/*
 * Holds one course's data as strings, plus a Boolean click flag and a Skbz value, with is_choosed,
 * yixuan, kclbmb and is_oclick holding selection state. Values enter through a 16-argument
 * constructor or through setters, and getters return them unchanged. Eight fields (yxtj, yxjsdm,
 * yixuan, jsinfo, kex, kclbmc, cxxn and cxxq) can be set only by setters, and toString does not
 * print them.
 */
package com.dorlalia.activity_kb_common.bean;

public class Gregory {
    private String subject_type;//学科拓展组 or 素质拓展组
    private String kcmc;//课程名称
    private String xf;//学分
    private String period;//学时
    private String khfs;//考核方式
    private String kclb1;//课程类别 如“艺术素质”
    private String kclb2;//课程类别 如“审美情操”
    private String kclb3;//课程类别 如“人文课程”
    private String kclbmb;//学院卡片用 默认空值 代表没有模板 已经选中等于"1" 可用等于"2"

    private String skbj;
    private String kcid;//课程代码 唯一
    private String khfsid;//考核方式代码

    private String yxtj;
    private String yxjsdm;
    private String yixuan;  //标记该卡片是否已经被选择

    private String jsinfo;
    private String kex;
    private String kclbmc;

    private String cxxn;
    private String cxxq;
    private String is_choosed;//选课表使用 列表显示使用 已选中"1" 不可选"2"
    /**
     * A boxed Boolean: the constructor and setIs_oclick accept null, so getIs_oclick can return
     * null, and unboxing that result into a boolean throws NullPointerException.
     */
    private Boolean is_oclick = false;//学院卡片使用 是否已经点击

    private String skbjmc;
    private Skbz mSkbjClass;

    /**
     * Sets kclbmb to the empty string, the no-template value its field comment describes, and sets
     * is_oclick to false; every other field, mSkbjClass included, stays null.
     */
    public Gregory() {
        kclbmb = "";
        is_oclick = false;
    }

    /**
     * After subject_type the parameters run roughly backward through the fields, ending with kcmc.
     * All but skbjClass and is_oclick are Strings, so a misplaced argument compiles without error.
     * kclbmb and is_oclick take whatever is passed, null included, instead of the defaults the
     * no-arg constructor sets.
     */
    public Gregory(String subject_type, Skbz skbjClass, String skbjmc, String skbj, String khfsid, String kcid, String is_choosed, Boolean is_oclick, String kclbmb, String kclb3, String kclb2, String kclb1, String khfs, String period, String xf, String kcmc) {
        this.subject_type = subject_type;
        this.mSkbjClass = skbjClass;
        this.skbjmc = skbjmc;
        this.skbj = skbj;
        this.khfsid = khfsid;
        this.kcid = kcid;
        this.is_choosed = is_choosed;
        this.is_oclick = is_oclick;
        this.kclbmb = kclbmb;
        this.kclb3 = kclb3;
        this.kclb2 = kclb2;
        this.kclb1 = kclb1;
        this.khfs = khfs;
        this.period = period;
        this.xf = xf;
        this.kcmc = kcmc;
    }

    public String getCxxn() {
        return cxxn;
    }

    public String getCxxq() {
        return cxxq;
    }

    public String getIs_choosed() {
        return is_choosed;
    }

    public Boolean getIs_oclick() {
        return is_oclick;
    }

    public String getJsinfo() {
        return jsinfo;
    }

    public String getKcid() {
        return kcid;
    }

    public String getKclb1() {
        return kclb1;
    }

    public String getKclb2() {
        return kclb2;
    }

    public String getKclb3() {
        return kclb3;
    }

    public String getKclbmb() {
        return kclbmb;
    }

    public String getKclbmc() {
        return kclbmc;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKex() {
        return kex;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getKhfsid() {
        return khfsid;
    }

    public String getPeriod() {
        return period;
    }

    public String getSkbj() {
        return skbj;
    }

    /**
     * The field is named mSkbjClass; the getter and setter drop the m prefix, while toString
     * prints it under mSkbjClass.
     */
    public Skbz getSkbjClass() {
        return mSkbjClass;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public String getSubject_type() {
        return subject_type;
    }

    public String getXf() {
        return xf;
    }

    public String getYixuan() {
        return yixuan;
    }

    public String getYxjsdm() {
        return yxjsdm;
    }

    public String getYxtj() {
        return yxtj;
    }

    public void setCxxn(String cxxn) {
        this.cxxn = cxxn;
    }

    public void setCxxq(String cxxq) {
        this.cxxq = cxxq;
    }

    public void setIs_choosed(String is_choosed) {
        this.is_choosed = is_choosed;
    }

    public void setIs_oclick(Boolean is_oclick) {
        this.is_oclick = is_oclick;
    }

    public void setJsinfo(String jsinfo) {
        this.jsinfo = jsinfo;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public void setKclb1(String kclb1) {
        this.kclb1 = kclb1;
    }

    public void setKclb2(String kclb2) {
        this.kclb2 = kclb2;
    }

    public void setKclb3(String kclb3) {
        this.kclb3 = kclb3;
    }

    public void setKclbmb(String kclbmb) {
        this.kclbmb = kclbmb;
    }

    public void setKclbmc(String kclbmc) {
        this.kclbmc = kclbmc;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKex(String kex) {
        this.kex = kex;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public void setKhfsid(String khfsid) {
        this.khfsid = khfsid;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkbjClass(Skbz mSkbjClass) {
        this.mSkbjClass = mSkbjClass;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setYixuan(String yixuan) {
        this.yixuan = yixuan;
    }

    public void setYxjsdm(String yxjsdm) {
        this.yxjsdm = yxjsdm;
    }

    public void setYxtj(String yxtj) {
        this.yxtj = yxtj;
    }

    /**
     * is_oclick prints without quotes because it is a Boolean, so a null shows as is_oclick=null,
     * while null strings show as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "Gregory{" +
                "subject_type='" + subject_type + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", xf='" + xf + '\'' +
                ", period='" + period + '\'' +
                ", khfs='" + khfs + '\'' +
                ", kclb1='" + kclb1 + '\'' +
                ", kclb2='" + kclb2 + '\'' +
                ", kclb3='" + kclb3 + '\'' +
                ", kclbmb='" + kclbmb + '\'' +
                ", is_oclick=" + is_oclick +
                ", is_choosed='" + is_choosed + '\'' +
                ", kcid='" + kcid + '\'' +
                ", khfsid='" + khfsid + '\'' +
                ", skbj='" + skbj + '\'' +
                ", skbjmc='" + skbjmc + '\'' +
                ", mSkbjClass=" + mSkbjClass +
                '}';
    }
}
