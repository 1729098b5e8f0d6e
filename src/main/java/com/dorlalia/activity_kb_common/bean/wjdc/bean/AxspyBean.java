/*
 * Holds seven String properties, all null until set. getTjBean hands three of them to an
 * AxspyTjBean, and toString prints six of them.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class AxspyBean {
    private String fz;
    private String da;
    private String df;
    private String pybz;
    private String tmid;
    private String sfypy;
    private String tg;

    public String getFz (){
        return fz;
    }
    public void setFz(String fz){
        this.fz=fz;
    }
    public String getDa(){
        return da;
    }
    public void setDa(String da){
        this.da=da;
    }
    public String getDf(){
        return df;
    }
    public void setDf(String df){
        this.df=df;
    }
    public String getPybz(){
        return pybz;
    }
    public void setPybz(String pybz){
        this.pybz=pybz;
    }
    public String getTmid(){
        return tmid;
    }
    public void setTmid(String tmid){
        this.tmid=tmid;
    }
    public String getSfypy(){
        return sfypy;
    }
    public void setSfypy(String sfypy){
        this.sfypy=sfypy;
    }
    public String getTg(){
        return tg;
    }
    public void setTg(String tg){
        this.tg=tg;
    }

    /**
     * Copies df, pybz and tmid only; fz, da, sfypy and tg stay behind.
     */
    public AxspyTjBean getTjBean(){
        return new AxspyTjBean(df,pybz,tmid);
    }
    /**
     * Lists tg, fz, pybz, sfypy, tmid and df but leaves out da; unset fields print as the text
     * null through string concatenation.
     */
    @Override
    public String toString() {
        return "AxspyBean{" +
                "tg='" + tg + '\'' +
                ", fz='" + fz + '\'' +
                ", pybz='" + pybz + '\'' +
                ", sfypy='" + sfypy + '\'' +
                ", tmid='" + tmid + '\'' +
                ", df='" + df + '\'' +
                '}';
    }
}
