package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 课程查看的一门课：课程代码/名称、类别、承担单位、学分、学时、考核方式、选课状态。
 */
public class KcckBean {
    private String lb;
    private String cddw;
    private String zxs;
    private String kcdm;
    private String kcmc;
    private String xf;
    private String khfs;
    private String xkzt;
    private List<ResultsetBean> resultset;

    public String getLb() {
        return lb;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public String getCddw() {
        return cddw;
    }

    public String getZxs() {
        return zxs;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getXf() {
        return xf;
    }

    public String getKhfs() {
        return khfs;
    }

    public String getXkzt() {
        return xkzt;
    }

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
    }
}
