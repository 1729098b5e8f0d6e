/*
 * Pair of strings, sfxm and sfje, used as the element type of JfjlBean's list and read or set only
 * through plain accessors with no checks.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

public class JfjlItem {
    private String sfxm;
    private String sfje;

    public String getSfje() {
        return sfje;
    }

    public String getSfxm() {
        return sfxm;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public void setSfxm(String sfxm) {
        this.sfxm = sfxm;
    }
}
