package com.dorlalia.activity_kb_common.bean;

/**
 * Pairs an lbmc name and an lbdm code with a selection flag; setSelect and isSelect let callers
 * flip and read that flag.
 */
public class BzfkLxBean {

    private String lbmc;
    private String lbdm;
    private boolean isSelect;

    /**
     * Arguments go in the order lbmc, lbdm, then the initial selection state.
     */
    public BzfkLxBean(String lbmc, String lbdm,boolean isSelect) {
        this.lbmc = lbmc;
        this.lbdm = lbdm;
        this.isSelect = isSelect;
    }

    public String getLbdm() {
        return lbdm;
    }

    public String getLbmc() {
        return lbmc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setLbdm(String lbdm) {
        this.lbdm = lbdm;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
