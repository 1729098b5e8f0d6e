/*
 * Holds three String values, df, pybz and xh, set together by the only constructor and changeable
 * afterwards through setters; there is no no-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class AtpyTjBeanNew {
    private String df;
    private String pybz;
    private String xh;

    public AtpyTjBeanNew(String df, String pybz, String xh) {
        this.df = df;
        this.pybz = pybz;
        this.xh = xh;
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

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }
}
