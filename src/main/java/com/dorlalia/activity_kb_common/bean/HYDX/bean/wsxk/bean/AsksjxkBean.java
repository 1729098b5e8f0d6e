package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcbListBean;
import java.util.List;

/**
 * 按上课时间选课的一门课：课程与授课班信息、人数、上课时间地点及选中标记。
 */
public class AsksjxkBean {
    private List<ResultsetBean> resultset;
    private String kcdm;
    private String rkjsdm;
    private String rkjsxm;
    private String sfyxztem;
    private String trxkb;
    private String sfgmjc;
    private String xkh;
    private String kclb1;
    private String kclb2;
    private String khfs;
    private String xf;
    private String sfyxz;
    private String kcmc;
    private String zxs;
    private String lb;
    private String kkxq;
    private String xxrs;
    private String yxrs;
    private String kxrs;
    private String skfs;
    private String sfcx;
    private List<KcbListBean.ResultsetBean.SjddsetBean> sjddset;
    private String yxbj;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getRkjsdm() {
        return rkjsdm;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public String getSfyxztem() {
        return sfyxztem;
    }

    public void setSfyxztem(String sfyxztem) {
        this.sfyxztem = sfyxztem;
    }

    public String getTrxkb() {
        return trxkb;
    }

    public void setTrxkb(String trxkb) {
        this.trxkb = trxkb;
    }

    public String getSfgmjc() {
        return sfgmjc;
    }

    public void setSfgmjc(String sfgmjc) {
        this.sfgmjc = sfgmjc;
    }

    public String getXkh() {
        return xkh;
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

    public String getSfyxz() {
        return sfyxz;
    }

    public String getKcmc() {
        return kcmc;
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

    public String getXxrs() {
        return xxrs;
    }

    public String getYxrs() {
        return yxrs;
    }

    public String getKxrs() {
        return kxrs;
    }

    public String getSkfs() {
        return skfs;
    }

    public String getSfcx() {
        return sfcx;
    }

    public List<KcbListBean.ResultsetBean.SjddsetBean> getSjddset() {
        return sjddset;
    }

    public String getYxbj() {
        return yxbj;
    }

    public static class ResultsetBean {
    }
}
