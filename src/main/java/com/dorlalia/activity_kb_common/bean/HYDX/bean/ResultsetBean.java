/*
 * Plain holder for zydm, zymc and bfb Strings; nested classes of the same name in this package
 * shadow it inside their own files.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

public class ResultsetBean{

    private String zydm;
    private String zymc;
    private String bfb;

    /**
     * The only constructor, so there is no no-argument construction; all three values are passed,
     * nulls included.
     */
    public ResultsetBean(String zydm, String zymc, String bfb) {
        this.zydm = zydm;
        this.zymc = zymc;
        this.bfb = bfb;
    }

    public String getBfb() {
        return bfb;
    }

    public String getZydm() {
        return zydm;
    }

    public String getZymc() {
        return zymc;
    }

    public void setBfb(String bfb) {
        this.bfb = bfb;
    }

    public void setZydm(String zydm) {
        this.zydm = zydm;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }
}
