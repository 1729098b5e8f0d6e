/*
 * Holds four strings, mc, dm, skbjdm and skbj, which are set together by one constructor and
 * exposed through getters and setters with no checks.
 */
package com.dorlalia.activity_kb_common.bean.stfk.module;

public class SkbjItem {
    private String mc;
    private String dm;
    private String skbjdm;
    private String skbj;

    /**
     * All four parameters are strings taken in field order. A call that swaps skbjdm and skbj
     * still compiles and stores the two values crosswise.
     */
    public SkbjItem(String mc, String dm, String skbjdm, String skbj) {
        this.mc = mc;
        this.dm = dm;
        this.skbjdm = skbjdm;
        this.skbj = skbj;
    }

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getSkbjdm() {
        return skbjdm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkbjdm(String skbjdm) {
        this.skbjdm = skbjdm;
    }
}
