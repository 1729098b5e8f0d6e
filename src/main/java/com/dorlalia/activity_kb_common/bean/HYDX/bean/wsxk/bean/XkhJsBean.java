package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcbListBean;
import java.util.List;

/**
 * 选课号选课的一个教学班：选课号、任课教师、学分、上课时间地点及购买教材、调剂、重修等标记。
 */
public class XkhJsBean {
    private String sfyx;
    private String sfgmjc;
    private String sfskbtj;
    private String trxkb;
    private String xkh;
    private String kcdm;
    private String kclb1;
    private String kclb2;
    private String khfs;
    private String xf;
    private String rkjsdm;
    private String rkjsxm;
    private String kcmc;
    private String zxs;
    private String kkxq;
    private String skfs;
    private String xxrs;
    private String yxrs;
    private String yxbj;
    private List<KcbListBean.ResultsetBean.SjddsetBean> sjddset;
    private String sfcx;

    public String getSfyx() {
        return sfyx;
    }

    public String getSfgmjc() {
        return sfgmjc;
    }

    public void setSfgmjc(String sfgmjc) {
        this.sfgmjc = sfgmjc;
    }

    public String getSfskbtj() {
        return sfskbtj;
    }

    public void setSfskbtj(String sfskbtj) {
        this.sfskbtj = sfskbtj;
    }

    public String getTrxkb() {
        return trxkb;
    }

    public void setTrxkb(String trxkb) {
        this.trxkb = trxkb;
    }

    public String getXkh() {
        return xkh;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKclb1() {
        return kclb1;
    }

    public String getKclb2() {
        return kclb2;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getXf() {
        return xf;
    }

    public String getRkjsdm() {
        return rkjsdm;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getZxs() {
        return zxs;
    }

    public String getKkxq() {
        return kkxq;
    }

    public String getSkfs() {
        return skfs;
    }

    public String getXxrs() {
        return xxrs;
    }

    public String getYxrs() {
        return yxrs;
    }

    public String getYxbj() {
        return yxbj;
    }

    public List<KcbListBean.ResultsetBean.SjddsetBean> getSjddset() {
        return sjddset;
    }

    public String getSfcx() {
        return sfcx;
    }
}
