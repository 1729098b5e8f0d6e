/*
 * Holds five values through plain getters and setters, one of them a list of KpFieldOptionsBean
 * items. No method checks, copies or derives anything, so each field stays null until its setter
 * runs.
 */
package com.dorlalia.activity_kb_common.bean.jkqd;

import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;

import java.util.List;

public class JkqdBean {

    private String need;
    /**
     * Stored and returned as the same list reference, so edits a caller makes after setOptions or
     * getOptions show through here.
     */
    private List<KpFieldOptionsBean> options;
    private String wtbt;
    private String wtdm;
    private String wtlx;

    public String getNeed() {
        return need;
    }

    public List<KpFieldOptionsBean> getOptions() {
        return options;
    }

    public String getWtbt() {
        return wtbt;
    }

    public String getWtdm() {
        return wtdm;
    }

    public String getWtlx() {
        return wtlx;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public void setOptions(List<KpFieldOptionsBean> options) {
        this.options = options;
    }

    public void setWtbt(String wtbt) {
        this.wtbt = wtbt;
    }

    public void setWtdm(String wtdm) {
        this.wtdm = wtdm;
    }

    public void setWtlx(String wtlx) {
        this.wtlx = wtlx;
    }
}
