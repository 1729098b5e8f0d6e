package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 按课程选课的一门课程：课程代码/名称、选课号、任课教师、学分、学时、类别、开课学期及选课状态等标记。
 */
public class AkcxkXxBean {
    private String kcdm;
    private String kcmc;
    private String xkzt;
    private String xkh;
    private String rkjsdm;
    private String rkjsxm;
    private String kkxq;
    private String xf;
    private String zxs;
    private String lb;
    private String sfcx;
    private String sqzt;
    private String trxkb;
    private String sfgmjc;
    private String sfskbtj;

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getXkzt() {
        return xkzt;
    }

    public String getXkh() {
        return xkh;
    }

    public String getRkjsdm() {
        return rkjsdm;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public String getKkxq() {
        return kkxq;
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

    public String getSfcx() {
        return sfcx;
    }

    public String getSqzt() {
        return sqzt;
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
}
