/*
 * Holds five String properties copied out of AtpyBean, and getTjBean narrows them further to the
 * three kept by AtpyTjBeanNew.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class AtpyTjBean {
    private String df;
    private String pybz;
    private String xh;
    private String xm;

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    /**
     * Declared after its accessors, which Java allows.
     */
    private String xb;
    /**
     * The three-argument form leaves xm and xb null; the class has no no-argument constructor.
     */
    public AtpyTjBean(String df, String pybz, String xh){
        this.df=df;
        this.pybz=pybz;
        this.xh=xh;
    }
    public AtpyTjBean(String df, String pybz, String xh,String xm,String xb){
        this.df=df;
        this.pybz=pybz;
        this.xh=xh;
        this.xm=xm;
        this.xb=xb;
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

    /**
     * Passes df, pybz and xh on, so xm and xb are dropped.
     */
    public AtpyTjBeanNew getTjBean(){
        return new AtpyTjBeanNew(df,pybz,xh);
    }
}
