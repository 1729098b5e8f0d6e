package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 未选课程申请的一门课：选课号、课程、任课教师、学分、学时、承担单位、上课方式、开课学期、人数及申请状态。
 */
public class WxkcsqBean {
    private String kcmc;
    private String xf;
    private String zxs;
    private String cddw;
    private String skfs;
    private String kkxq;
    private String xkh;
    private String rkjsxm;
    private String qzz;
    private String xxrs;
    private String yxrs;
    private String qdrs;
    private String sqzt;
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

    public String getCddw() {
        return cddw;
    }

    public String getSkfs() {
        return skfs;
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

    public String getQzz() {
        return qzz;
    }

    public String getXxrs() {
        return xxrs;
    }

    public String getYxrs() {
        return yxrs;
    }

    public String getQdrs() {
        return qdrs;
    }

    public String getSqzt() {
        return sqzt;
    }

    public void setSqzt(String sqzt) {
        this.sqzt = sqzt;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getRkjsdm() {
        return rkjsdm;
    }
}
