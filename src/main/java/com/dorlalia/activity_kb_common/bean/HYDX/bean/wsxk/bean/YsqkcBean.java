package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 已申请课程：选课号、课程、类型、选课状态、申请原因、审核结果与意见。
 */
public class YsqkcBean {
    private String xkh;
    private String lx;
    private String kcmc;
    private String xkzt;
    private String sqyy;
    private String shyj;
    private String shjg;

    public String getXkh() {
        return xkh;
    }

    public String getLx() {
        return lx;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getXkzt() {
        return xkzt;
    }

    public String getSqyy() {
        return sqyy;
    }

    public String getShyj() {
        return shyj;
    }

    public String getShjg() {
        return shjg;
    }
}
