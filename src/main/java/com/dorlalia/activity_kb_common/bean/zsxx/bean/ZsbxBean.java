/*
 * Holds five strings that start as "" and two lists of strings that start null. It has no
 * constructor but the default.
 */
package com.dorlalia.activity_kb_common.bean.zsxx.bean;

import java.util.List;

public class ZsbxBean {
    /**
     * The "" defaults mean these five getters return "" instead of null until a setter is given
     * another value, null included.
     */
    private String jbf = "";
    private String jianf = "";
    private String cj = "";
    private String jiaf = "";
    private String ssdj = "";
    /**
     * Unlike the String fields, both lists start null. They are stored by reference, and nothing
     * here ties their lengths together.
     */
    private List<String> jjfmc;
    private List<String> jjfsz;

    public String getCj() {
        return cj;
    }

    public String getJbf() {
        return jbf;
    }

    public String getJiaf() {
        return jiaf;
    }

    public String getJianf() {
        return jianf;
    }

    public List<String> getJjfmc() {
        return jjfmc;
    }

    public List<String> getJjfsz() {
        return jjfsz;
    }

    public String getSsdj() {
        return ssdj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setJbf(String jbf) {
        this.jbf = jbf;
    }

    public void setJiaf(String jiaf) {
        this.jiaf = jiaf;
    }

    public void setJianf(String jianf) {
        this.jianf = jianf;
    }

    public void setJjfmc(List<String> jjfmc) {
        this.jjfmc = jjfmc;
    }

    public void setJjfsz(List<String> jjfsz) {
        this.jjfsz = jjfsz;
    }

    public void setSsdj(String ssdj) {
        this.ssdj = ssdj;
    }
}
