/*
 * Holds six strings, sfxm, ysf, qjje, dkje, hjje and sfbz, and serves as the element type of
 * SyJfxxSet's sfinfo list.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

public class SfinfoDTO {
    private String sfxm;
    private String ysf;
    /**
     * The three je fields are plain strings; no sum or relation among them is computed or enforced
     * here, and callers must parse them before any arithmetic.
     */
    private String qjje;
    private String dkje;
    private String hjje;
    private String sfbz;

    public String getDkje() {
        return dkje;
    }

    public String getHjje() {
        return hjje;
    }

    public String getQjje() {
        return qjje;
    }

    public String getSfbz() {
        return sfbz;
    }

    public String getSfxm() {
        return sfxm;
    }

    public String getYsf() {
        return ysf;
    }

    public void setDkje(String dkje) {
        this.dkje = dkje;
    }

    public void setHjje(String hjje) {
        this.hjje = hjje;
    }

    public void setQjje(String qjje) {
        this.qjje = qjje;
    }

    public void setSfbz(String sfbz) {
        this.sfbz = sfbz;
    }

    public void setSfxm(String sfxm) {
        this.sfxm = sfxm;
    }

    public void setYsf(String ysf) {
        this.ysf = ysf;
    }
}
