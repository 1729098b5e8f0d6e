package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcbListBean;
import java.util.List;

/**
 * 按课程选课中一门课的一个授课班：选课号、任课教师、上课方式、人数（限选/已选/可选）、上课时间地点及选课标记。
 */
public class AkcxkSkbjBean {
    private String rkjsdm;
    private String rkjsxm;
    private String skfs;
    private String xxrs;
    private String yxrs;
    private String kxrs;
    private String kkxq;
    private String xkh;
    private String yxbj;
    private List<KcbListBean.ResultsetBean.SjddsetBean> sjddset;
    private String sfyxz;
    private String kcdm;
    private String kclb1;
    private String kclb2;
    private String khfs;
    private String xf;
    private String sfgmjc;
    private String sfskbtj;
    private String trxkb;

    public String getRkjsdm() {
        return rkjsdm;
    }

    public String getRkjsxm() {
        return rkjsxm;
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

    public String getKxrs() {
        return kxrs;
    }

    public String getKkxq() {
        return kkxq;
    }

    public String getXkh() {
        return xkh;
    }

    public String getYxbj() {
        return yxbj;
    }

    public List<KcbListBean.ResultsetBean.SjddsetBean> getSjddset() {
        return sjddset;
    }

    public String getSfyxz() {
        return sfyxz;
    }

    public void setSfyxz(String sfyxz) {
        this.sfyxz = sfyxz;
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

    public String getSfgmjc() {
        return sfgmjc;
    }

    public String getSfskbtj() {
        return sfskbtj;
    }

    public String getTrxkb() {
        return trxkb;
    }
}
