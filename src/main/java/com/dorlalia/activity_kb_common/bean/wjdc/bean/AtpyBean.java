/*
 * Holds seven String properties for one entry and moves them to and from JSON through JsonUtil.
 * setBean fills this instance from a JSON string, ToJson writes it back out, and getTjBean copies
 * a subset into an AtpyTjBean.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import util.JsonUtil;

public class AtpyBean {
    private String xb;
    private String xh;
    private String xm;
    private String da;
    /**
     * Only df and pybz start as empty strings, so BjtoString can trim them on a fresh instance;
     * the other five fields start null.
     */
    private String df="";
    private String pybz="";
    private String sfypy;

    /**
     * Parses the string into a temporary AtpyBean and copies all seven fields across, overwriting
     * every current value, including the empty-string defaults of df and pybz.
     */
    public void setBean(String jsonStr){
        AtpyBean bean=JsonUtil.getInstance().fromJson(jsonStr,AtpyBean.class);
        this.xm=bean.getXm();
        this.xb=bean.getXb();
        this.xh=bean.getXh();
        this.sfypy=bean.getSfypy();
        this.da=bean.getDa();
        this.pybz=bean.getPybz();
        this.df=bean.getDf();
    }
    /**
     * Returns true only when both pybz and df match. Only the stored values are trimmed, not the
     * arguments: a stored " A " matches "A" but not " A". Both stored fields must be non-null.
     */
    public boolean BjtoString(String pybz,String df){
        if (this.pybz.trim().equals(pybz)&&(this.df.trim().equals(df))){
            return true;
        }
        return false;
    }
public String ToJson(){
    return JsonUtil.getInstance().toJson(this);
}
    /**
     * Passes df, pybz, xh, xm and xb on; da and sfypy are left out.
     */
    public AtpyTjBean getTjBean(){
        return new AtpyTjBean(df,pybz,xh,xm,xb);
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getPybz() {
        return pybz;
    }

    public void setPybz(String pybz) {
        this.pybz = pybz;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getSfypy() {
        return sfypy;
    }

    public void setSfypy(String sfypy) {
        this.sfypy = sfypy;
    }
}
