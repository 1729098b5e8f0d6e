/*
 * Holds one record of twenty-six string fields, each with a getter and setter, and makes records
 * sortable by the rq field. The sort key is whatever PinyinHelper.PinyinSortKey returns for rq.
 * The comparison is reversed so that a sort lists the largest keys first. No other field takes
 * part in ordering, and nothing is parsed or validated.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import config.PinyinHelper;

public class KycgLbBean implements Comparable<KycgLbBean> {
    /**
     * Every field starts as null, so a getter returns null for any value that was never set.
     */
    private String cbny;
    private String cbs;
    private String cgdm;
    private String cghdz;
    private String cgxs;
    private String fbkw;
    private String fbny;
    private String hdrq;
    private String hymc;
    private String hyrq;
    private String jddw;
    private String jdjl;
    private String jdrq;
    private String kwjb;
    private String lwxs;
    private String mc;
    /**
     * rq is the only field compareTo reads. Changing it on a bean already held in a sorted
     * structure leaves that structure out of order.
     */
    private String rq;
    private String shyj;
    private String shzt;
    /**
     * sqrq, sqrqq and sqrqz are three independent strings. No method derives one from another or
     * compares them.
     */
    private String sqrq;
    private String sqrqq;
    private String sqrqz;
    private String zlh;
    private String zllx;
    private String zs;
    private String zzlx;


    /**
     * Compares the argument's key with this bean's key, the reverse of natural order. When this
     * key is smaller, the result is positive and this bean sorts after the argument, so
     * Collections.sort yields descending keys. Beans with equal keys keep their prior order
     * because that sort is stable. equals is not overridden, so a TreeSet or TreeMap keyed on
     * these beans treats two distinct records with the same rq key as one and keeps only the
     * first.
     */
    @Override
    public int compareTo(KycgLbBean cghjLbBean) {
        return PinyinHelper.PinyinSortKey(cghjLbBean.rq).compareTo(PinyinHelper.PinyinSortKey(this.rq));
    }

    public String getCbny() {
        return cbny;
    }

    public void setCbny(String cbny) {
        this.cbny = cbny;
    }

    public String getCbs() {
        return cbs;
    }

    public void setCbs(String cbs) {
        this.cbs = cbs;
    }

    public String getCgdm() {
        return cgdm;
    }

    public void setCgdm(String cgdm) {
        this.cgdm = cgdm;
    }

    public String getCghdz() {
        return cghdz;
    }

    public void setCghdz(String cghdz) {
        this.cghdz = cghdz;
    }

    public String getCgxs() {
        return cgxs;
    }

    public void setCgxs(String cgxs) {
        this.cgxs = cgxs;
    }

    public String getFbkw() {
        return fbkw;
    }

    public void setFbkw(String fbkw) {
        this.fbkw = fbkw;
    }

    public String getFbny() {
        return fbny;
    }

    public void setFbny(String fbny) {
        this.fbny = fbny;
    }

    public String getHdrq() {
        return hdrq;
    }

    public void setHdrq(String hdrq) {
        this.hdrq = hdrq;
    }

    public String getHymc() {
        return hymc;
    }

    public void setHymc(String hymc) {
        this.hymc = hymc;
    }

    public String getHyrq() {
        return hyrq;
    }

    public void setHyrq(String hyrq) {
        this.hyrq = hyrq;
    }

    public String getJddw() {
        return jddw;
    }

    public void setJddw(String jddw) {
        this.jddw = jddw;
    }

    public String getJdjl() {
        return jdjl;
    }

    public void setJdjl(String jdjl) {
        this.jdjl = jdjl;
    }

    public String getJdrq() {
        return jdrq;
    }

    public void setJdrq(String jdrq) {
        this.jdrq = jdrq;
    }

    public String getKwjb() {
        return kwjb;
    }

    public void setKwjb(String kwjb) {
        this.kwjb = kwjb;
    }

    public String getLwxs() {
        return lwxs;
    }

    public void setLwxs(String lwxs) {
        this.lwxs = lwxs;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getShyj() {
        return shyj;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public String getShzt() {
        return shzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getSqrqq() {
        return sqrqq;
    }

    public void setSqrqq(String sqrqq) {
        this.sqrqq = sqrqq;
    }

    public String getSqrqz() {
        return sqrqz;
    }

    public void setSqrqz(String sqrqz) {
        this.sqrqz = sqrqz;
    }

    public String getZlh() {
        return zlh;
    }

    public void setZlh(String zlh) {
        this.zlh = zlh;
    }

    public String getZllx() {
        return zllx;
    }

    public void setZllx(String zllx) {
        this.zllx = zllx;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getZzlx() {
        return zzlx;
    }

    public void setZzlx(String zzlx) {
        this.zzlx = zzlx;
    }
}
