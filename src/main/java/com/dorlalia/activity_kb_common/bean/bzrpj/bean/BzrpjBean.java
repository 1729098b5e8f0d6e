/*
 * Holds nine string fields for one record, with plain getters and setters and no checks. compareTo
 * orders records by the key that PinyinHelper.PinyinSortKey builds from sjq, with the largest key
 * first. BzrpjListBean carries a list of these records under resultset.
 */
package com.dorlalia.activity_kb_common.bean.bzrpj.bean;

import config.PinyinHelper;

public class BzrpjBean implements Comparable<BzrpjBean> {
    private String sjz;
    private String bjdm;
    private String bjmc;
    private String bzrdm;
    private String bzrxm;
    private String pjlcdm;
    private String pjzt;
    private String pjlcmc;
    private String sjq;

    /**
     * The argument's key is compared against this object's key, which reverses the usual order.
     * When contact's key is greater, the result is positive and this record sorts after contact.
     * Only sjq counts, so records whose keys are equal return 0 whatever their other fields hold.
     * A stable sort such as Collections.sort then keeps them in input order.
     */
    @Override
    public int compareTo(BzrpjBean contact) {
        // 按 sjq 倒序排列
        return PinyinHelper.PinyinSortKey(contact.getSjq()).compareTo(
                PinyinHelper.PinyinSortKey(sjq));


    }

    public String getBjdm() {
        return bjdm;
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getBzrdm() {
        return bzrdm;
    }

    public String getBzrxm() {
        return bzrxm;
    }

    public String getPjlcdm() {
        return pjlcdm;
    }

    public String getPjlcmc() {
        return pjlcmc;
    }

    public String getPjzt() {
        return pjzt;
    }

    public String getSjq() {
        return sjq;
    }

    public String getSjz() {
        return sjz;
    }

    public void setBjdm(String bjdm) {
        this.bjdm = bjdm;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setBzrdm(String bzrdm) {
        this.bzrdm = bzrdm;
    }

    public void setBzrxm(String bzrxm) {
        this.bzrxm = bzrxm;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }

    public void setPjzt(String pjzt) {
        this.pjzt = pjzt;
    }

    public void setSjq(String sjq) {
        this.sjq = sjq;
    }

    public void setSjz(String sjz) {
        this.sjz = sjz;
    }
}
