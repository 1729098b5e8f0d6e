/*
 * Groups five string values with a list of HxxdkcBean entries, all held as given: setters store
 * the passed references and getters hand the same ones back, with null until set.
 */
package com.dorlalia.activity_kb_common.bean.xqjs.bean;

import java.util.List;

public class XqjsBean {
    private String dqwhxf;
    private String dqyhxf;
    private String dqyxxf;
    private List<HxxdkcBean> hxxdkc;

    public String getDqwhxf() {
        return dqwhxf;
    }

    public String getDqyhxf() {
        return dqyhxf;
    }

    public String getDqyxxf() {
        return dqyxxf;
    }

    public List<HxxdkcBean> getHxxdkc() {
        return hxxdkc;
    }

    public String getKchjs() {
        return kchjs;
    }

    public String getLb() {
        return lb;
    }

    private String kchjs;
    private String lb;

    public void setDqwhxf(String dqwhxf) {
        this.dqwhxf = dqwhxf;
    }

    public void setDqyhxf(String dqyhxf) {
        this.dqyhxf = dqyhxf;
    }

    public void setDqyxxf(String dqyxxf) {
        this.dqyxxf = dqyxxf;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getHxxdkc.
     */
    public void setHxxdkc(List<HxxdkcBean> hxxdkc) {
        this.hxxdkc = hxxdkc;
    }

    public void setKchjs(String kchjs) {
        this.kchjs = kchjs;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }
}
