/*
 * Keeps five String values passed together to its only constructor, with getters and setters to
 * read or replace each one afterwards.
 */
package com.dorlalia.activity_kb_common.bean.XSCJFB.bean;

public class TotelcjBean {
    private  String nr_fsddm;
    private  String nr_fsdmc;
    private  String nr_rs;
    private  String nr_bfb;
    private  String state;

    /**
     * All five parameters are String, so passing them in the wrong order still compiles; the
     * second one, nr_fsd, is stored in nr_fsdmc.
     */
    public TotelcjBean(String nr_fsddm, String nr_fsd, String nr_rs, String nr_bfb,String state) {
        this.nr_fsddm = nr_fsddm;
        this.nr_fsdmc = nr_fsd;
        this.nr_rs = nr_rs;
        this.nr_bfb = nr_bfb;
        this.state=state;
    }

    public String getNr_bfb() {
        return nr_bfb;
    }

    public String getNr_fsddm() {
        return nr_fsddm;
    }

    public String getNr_fsdmc() {
        return nr_fsdmc;
    }

    public String getNr_rs() {
        return nr_rs;
    }

    public String getState() {
        return state;
    }

    public void setNr_bfb(String nr_bfb) {
        this.nr_bfb = nr_bfb;
    }

    /**
     * Writes nr_fsdmc, the same field that getNr_fsdmc returns, although the two method names
     * differ.
     */
    public void setNr_fsd(String nr_fsd) {
        this.nr_fsdmc = nr_fsd;
    }

    public void setNr_fsddm(String nr_fsddm) {
        this.nr_fsddm = nr_fsddm;
    }

    public void setNr_rs(String nr_rs) {
        this.nr_rs = nr_rs;
    }

    public void setState(String state) {
        this.state = state;
    }
}
