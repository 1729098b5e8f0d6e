/*
 * Holds one lc code-and-name pair, lcdm and lcmc, which are set together through the two-argument
 * constructor or one at a time after the no-arg one; nothing here reads or checks them.
 */
package com.dorlalia.activity_kb_common.bean;

public class KsapLcItem {
    private String lcdm;
    private String lcmc;

    public KsapLcItem() {
    }

    public KsapLcItem(String lcdm, String lcmc) {
        this.lcdm = lcdm;
        this.lcmc = lcmc;
    }

    public String getLcdm() {
        return lcdm;
    }

    public String getLcmc() {
        return lcmc;
    }

    public void setLcdm(String lcdm) {
        this.lcdm = lcdm;
    }

    public void setLcmc(String lcmc) {
        this.lcmc = lcmc;
    }
}
