package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 已选课程申请项：课程、选课号、任课教师、学分、学时、类别、开课学期、选课/申请状态及教材、调剂、重修标记。
 */
public class YxkcsqBean {
    private String kcmc;
    private String xkh;
    private String rkjsxm;
    private String rkjsdm;
    private String kcdm;
    private String xf;
    private String zxs;
    private String lb;
    private String kkxq;
    private String xkzt;
    private String trxkb;
    private String sqzt;
    private String sfgmjc;
    private String sfskbtj;
    private String sfcx;
    private List<ResultsetBean> resultset;

    public String getKcmc() {
        return kcmc;
    }

    public String getXkh() {
        return xkh;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public String getRkjsdm() {
        return rkjsdm;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getXf() {
        return xf;
    }

    public String getZxs() {
        return zxs;
    }

    public String getLb() {
        return lb;
    }

    public String getKkxq() {
        return kkxq;
    }

    public String getXkzt() {
        return xkzt;
    }

    public String getTrxkb() {
        return trxkb;
    }

    public String getSqzt() {
        return sqzt;
    }

    public String getSfgmjc() {
        return sfgmjc;
    }

    public String getSfskbtj() {
        return sfskbtj;
    }

    public String getSfcx() {
        return sfcx;
    }

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
    }
}
