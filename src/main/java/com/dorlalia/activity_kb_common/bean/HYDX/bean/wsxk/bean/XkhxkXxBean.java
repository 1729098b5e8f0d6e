package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 选课号选课的一门课程：课程、选课号、任课教师、学分、学时、类别、开课学期、选课状态及教材、调剂、重修标记。
 */
public class XkhxkXxBean {
    private String kcmc;
    private String xf;
    private String zxs;
    private String lb;
    private String kkxq;
    private String xkh;
    private String rkjsxm;
    private String xkfs;
    private String xkzt;
    private String bz;
    private String trxkb;
    private String sfgmjc;
    private String sfskbtj;
    private String sfcx;
    private String kcdm;
    private String rkjsdm;

    public String getKcmc() {
        return kcmc;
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

    public String getXkh() {
        return xkh;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public String getXkfs() {
        return xkfs;
    }

    public String getXkzt() {
        return xkzt;
    }

    public String getBz() {
        return bz;
    }

    public String getTrxkb() {
        return trxkb;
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

    public String getKcdm() {
        return kcdm;
    }

    public String getRkjsdm() {
        return rkjsdm;
    }
}
