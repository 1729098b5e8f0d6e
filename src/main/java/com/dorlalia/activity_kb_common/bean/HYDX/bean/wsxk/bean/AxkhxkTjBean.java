package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 选课提交项：课程代码、课程类别、考核方式、授课班代码、学分、选课号及购买教材、调剂、重修等标记。
 */
public class AxkhxkTjBean {
    private String sfskbtj;
    private String trxkb;
    private String kcdm;
    private String kclb1;
    private String kclb2;
    private String khfs;
    private String skbjdm;
    private String xf;
    private String xkh;
    private String sfgmjc;

    public void setSfskbtj(String sfskbtj) {
        this.sfskbtj = sfskbtj;
    }

    public void setTrxkb(String trxkb) {
        this.trxkb = trxkb;
    }

    public String getKcdm() {
        return kcdm;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public String getKclb1() {
        return kclb1;
    }

    public void setKclb1(String kclb1) {
        this.kclb1 = kclb1;
    }

    public String getKclb2() {
        return kclb2;
    }

    public void setKclb2(String kclb2) {
        this.kclb2 = kclb2;
    }

    public String getKhfs() {
        return khfs;
    }

    public void setKhfs(String khfs) {
        this.khfs = khfs;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXkh(String xkh) {
        this.xkh = xkh;
    }

    public void setSfgmjc(String sfgmjc) {
        this.sfgmjc = sfgmjc;
    }
}
