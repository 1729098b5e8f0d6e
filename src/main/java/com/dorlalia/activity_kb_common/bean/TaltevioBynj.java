/*
 * Holds a list of BynjBean entries with two strings, xnxqdm and xnxqmc, all null until set. The
 * list is stored and returned by reference, not copied.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class TaltevioBynj {
    private List<BynjBean> bynjlist;
    private String xnxqdm;
    private String xnxqmc;

    public List<BynjBean> getBynjlist() {
        return bynjlist;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setBynjlist(List<BynjBean> bynjlist) {
        this.bynjlist = bynjlist;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }
}
