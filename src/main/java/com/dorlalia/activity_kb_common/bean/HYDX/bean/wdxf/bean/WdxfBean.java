package com.dorlalia.activity_kb_common.bean.HYDX.bean.wdxf.bean;

/**
 * One fee record of 我的学费 (WdxfActivity, XfOption): term, fee item, deducted and paid amounts, time.
 */
public class WdxfBean {
    private String xnxqdm;
    private String xnxqmc;
    private String xmmc;
    private String kfje;
    private String jfje;
    private String sj;

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getKfje() {
        return kfje;
    }

    public void setKfje(String kfje) {
        this.kfje = kfje;
    }

    public String getJfje() {
        return jfje;
    }

    public void setJfje(String jfje) {
        this.jfje = jfje;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
}
