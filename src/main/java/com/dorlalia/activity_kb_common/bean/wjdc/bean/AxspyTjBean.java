/*
 * Holds the three String values df, pybz and tmid that AxspyBean.getTjBean passes in, set by a
 * single three-argument constructor with no no-argument form.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class AxspyTjBean {
    private String df;
    private String pybz;
    private String tmid;
    public AxspyTjBean(String df, String pybz, String tmid){
        this.df=df;
        this.pybz=pybz;
        this.tmid=tmid;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getPybz() {
        return pybz;
    }

    public void setPybz(String pybz) {
        this.pybz = pybz;
    }

    public String getTmid() {
        return tmid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }
}
