/*
 * Carries kcmc and kcdm, plus an optional flag string, each with a getter and a setter.
 */
package com.dorlalia.activity_kb_common.bean.stfk.module;

public class KcItem {

    /**
     * The two-argument form leaves flag null, so code reading getFlag must allow for null when the
     * item was built this way.
     */
    public KcItem(String kcmc, String kcdm) {
        this.kcmc = kcmc;
        this.kcdm = kcdm;
    }

    public KcItem(String kcmc, String kcdm, String flag) {
        this.kcmc = kcmc;
        this.kcdm = kcdm;
        this.flag = flag;
    }

    private String kcmc;
    private String kcdm;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }
}
