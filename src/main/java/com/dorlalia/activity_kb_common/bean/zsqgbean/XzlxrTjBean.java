/*
 * Holds sixteen String fields of contact details in one mutable bean. The only behaviour is plain
 * get/set per field and a toString that concatenates them all. Nothing is validated, trimmed or
 * defaulted, so every field is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class XzlxrTjBean {
    private String userid;//用户ID
    private String xxdm;//学校代码
    private String xm;//姓名
    private String xb;//性别
    private String zhiwu;//职务
    /**
     * chushi has no note beside it; like the rest, it is a plain String with no format check.
     */
    private String chushi;
    private String keshi;//单位科室
    private String bgdh;//办公电话
    private String yddh;//移动电话
    private String dzyx;//电子邮箱
    private String jstxhm;//即时通信号码
    private String jtzz;//家庭住址
    private String jtdh;//家庭电话
    private String bgdd;//办公地点
    private String aihao;//个人爱好
    private String beizhu;//备注

    /**
     * The getters below run in alphabetical order by field name, not in declaration order. Each
     * returns the stored value, or null if that field was never set.
     */
    public String getAihao() {
        return aihao;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getBgdd() {
        return bgdd;
    }

    public String getBgdh() {
        return bgdh;
    }

    public String getChushi() {
        return chushi;
    }

    public String getDzyx() {
        return dzyx;
    }

    public String getJstxhm() {
        return jstxhm;
    }

    public String getJtdh() {
        return jtdh;
    }

    public String getJtzz() {
        return jtzz;
    }

    public String getKeshi() {
        return keshi;
    }

    public String getUserid() {
        return userid;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getYddh() {
        return yddh;
    }

    public String getZhiwu() {
        return zhiwu;
    }

    /**
     * Each setter stores its argument unchanged, null included. There is no length or format check
     * on phone numbers, e-mail or other fields, so any such rule must be applied before calling.
     */
    public void setAihao(String aihao) {
        this.aihao = aihao;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setBgdd(String bgdd) {
        this.bgdd = bgdd;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public void setChushi(String chushi) {
        this.chushi = chushi;
    }

    public void setDzyx(String dzyx) {
        this.dzyx = dzyx;
    }

    public void setJstxhm(String jstxhm) {
        this.jstxhm = jstxhm;
    }

    public void setJtdh(String jtdh) {
        this.jtdh = jtdh;
    }

    public void setJtzz(String jtzz) {
        this.jtzz = jtzz;
    }

    public void setKeshi(String keshi) {
        this.keshi = keshi;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setYddh(String yddh) {
        this.yddh = yddh;
    }

    public void setZhiwu(String zhiwu) {
        this.zhiwu = zhiwu;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, each wrapped in single quotes. An unset field is
        // shown as the text null inside the quotes, for example xb='null', so an empty string and
        // a missing value look different: xb='' versus xb='null'.
        return "XzlxrTjBean{" +
                "userid='" + userid + '\'' +
                ", xxdm='" + xxdm + '\'' +
                ", xm='" + xm + '\'' +
                ", xb='" + xb + '\'' +
                ", zhiwu='" + zhiwu + '\'' +
                ", chushi='" + chushi + '\'' +
                ", keshi='" + keshi + '\'' +
                ", bgdh='" + bgdh + '\'' +
                ", yddh='" + yddh + '\'' +
                ", dzyx='" + dzyx + '\'' +
                ", jstxhm='" + jstxhm + '\'' +
                ", jtzz='" + jtzz + '\'' +
                ", jtdh='" + jtdh + '\'' +
                ", bgdd='" + bgdd + '\'' +
                ", aihao='" + aihao + '\'' +
                ", beizhu='" + beizhu + '\'' +
                '}';
    }
}
