/*
 * Holds a nested data structure as plain mutable objects, with no logic beyond storing and
 * returning values. KbBean keeps six String values and nine lists: one of BzBean, one with an
 * unknown element type, and seven each typed to its own nested week class. The seven week classes
 * declare the same twenty String properties under different type names, and BzBean declares five.
 * Data goes in only through setters after the implicit no-argument constructor and comes out
 * through getters, with no validation, parsing or copying in between, so callers share the stored
 * objects. Nothing is synchronized, so threads that share an instance need their own coordination.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

/**
 * Its only constructor is the implicit public no-argument one, so a new KbBean starts with all
 * fifteen fields null. Each field is then filled one setter at a time, in any order. No field
 * depends on another, so a partly filled instance is a valid object whose unset getters return
 * null. It does not override equals, hashCode or toString, so two instances holding equal values
 * still compare unequal under equals.
 */
public class KbBean {

    /**
     * Holds the BzBean entries. It stays null until setBz is called, so a caller that iterates
     * getBz() on a fresh instance must check for null first.
     */
    private List<BzBean> bz;
    /**
     * jssj, maxjc and qssj, like xn, xq and zc below, are stored as raw text. No trimming, parsing
     * or format check happens here, so whatever string was set, including null or an empty string,
     * comes back unchanged from the getter.
     */
    private String jssj;
    private String maxjc;
    private String qssj;
    /**
     * Declared with a wildcard, so any List, such as a List<String> or a List<Integer>, can be
     * stored. Code that reads it sees each element only as Object and must cast. Java also rejects
     * adding any element but null through this reference.
     */
    private List<?> sjhjinfo;
    /**
     * Each of the seven week lists has its own element class even though the classes have
     * identical members. A Week1Bean cannot go into week2 without building a Week2Bean field by
     * field. Code that handles all seven lists has to name each type separately or treat them
     * through a raw or wildcard view.
     */
    private List<Week1Bean> week1;
    private List<Week2Bean> week2;
    private List<Week3Bean> week3;
    private List<Week4Bean> week4;
    private List<Week5Bean> week5;
    private List<Week6Bean> week6;
    private List<Week7Bean> week7;
    /**
     * This outer xq is a separate field from the xq declared inside each week class. Setting one
     * never changes the other.
     */
    private String xn;
    private String xq;
    private String zc;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes what this bean holds.
     */
    public  List<BzBean> getBz() {
        return bz;
    }

    public String getJssj() {
        return jssj;
    }

    public String getMaxjc() {
        return maxjc;
    }

    public String getQssj() {
        return qssj;
    }

    /**
     * Elements come back typed as Object because of the wildcard. For example, a caller that
     * stored a List<String> must cast each element back to String, and a wrong cast fails only at
     * runtime with ClassCastException.
     */
    public List<?> getSjhjinfo() {
        return sjhjinfo;
    }

    /**
     * Returns null until setWeek1 has been called, and the same holds for the other six week
     * getters. The list is returned by reference, so a caller that sorts it also reorders the
     * bean's data.
     */
    public List<Week1Bean> getWeek1() {
        return week1;
    }

    public List<Week2Bean> getWeek2() {
        return week2;
    }

    public List<Week3Bean> getWeek3() {
        return week3;
    }

    public List<Week4Bean> getWeek4() {
        return week4;
    }

    public List<Week5Bean> getWeek5() {
        return week5;
    }

    public List<Week6Bean> getWeek6() {
        return week6;
    }

    /**
     * Same contract as the other week getters: null on a fresh instance, otherwise the exact list
     * last passed to setWeek7.
     */
    public List<Week7Bean> getWeek7() {
        return week7;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public String getZc() {
        return zc;
    }

    /**
     * Stores the caller's list reference without copying it. If the caller later clears its own
     * list, getBz() returns that cleared list. Passing null is accepted and simply resets the
     * field to null.
     */
    public void setBz(List<BzBean> bz) {
        this.bz = bz;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setMaxjc(String maxjc) {
        this.maxjc = maxjc;
    }

    public void setQssj(String qssj) {
        this.qssj = qssj;
    }

    /**
     * Takes a List of any element type. The previous value is replaced outright, not merged, and
     * no element types are checked.
     */
    public void setSjhjinfo(List<?> sjhjinfo) {
        this.sjhjinfo = sjhjinfo;
    }

    /**
     * The generic parameter means only a List<Week1Bean> compiles here. Passing a List<Week2Bean>
     * is a compile-time error even though both element classes have the same fields.
     */
    public void setWeek1(List<Week1Bean> week1) {
        this.week1 = week1;
    }

    public void setWeek2(List<Week2Bean> week2) {
        this.week2 = week2;
    }

    public void setWeek3(List<Week3Bean> week3) {
        this.week3 = week3;
    }

    public void setWeek4(List<Week4Bean> week4) {
        this.week4 = week4;
    }

    public void setWeek5(List<Week5Bean> week5) {
        this.week5 = week5;
    }

    public void setWeek6(List<Week6Bean> week6) {
        this.week6 = week6;
    }

    public void setWeek7(List<Week7Bean> week7) {
        this.week7 = week7;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    /**
     * Writes only the outer xq. The xq inside any week entry keeps whatever it held before.
     */
    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    /**
     * As a static nested class it can be created with new KbBean.Week7Bean() without any outer
     * KbBean instance. It holds twenty String properties with a getter and a setter for each, and
     * nothing else.
     */
    public static class Week7Bean {

        /**
         * These fifteen fields have no initializer, so they are null until their setters run.
         */
        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * These five fields start as the empty string, not null. On a fresh instance
         * getRq().isEmpty() returns true, while getDsz().isEmpty() throws NullPointerException
         * because dsz is still null.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        /**
         * Returns the empty string on a fresh instance. After setBeginTime(null) it returns null,
         * because the setter does not restore the default.
         */
        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }

        /**
         * The text is stored verbatim. Nothing checks its format or compares it with endTime, so
         * an end value earlier than the begin value is kept as given.
         */
        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        /**
         * Accepts any text, including null, which replaces the empty-string default.
         */
        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        /**
         * Passing null here overwrites the initial empty string, so code that relied on getRq()
         * never being null would then get null.
         */
        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        /**
         * Sets only this entry's xq. The outer KbBean xq and the xq of every other entry are
         * separate fields.
         */
        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Mirrors Week7Bean member for member: the same twenty String properties with the same
     * defaults. A property added to one week class is not present in the others unless it is
     * declared in all seven.
     */
    public static class Week6Bean {

        /**
         * The first fifteen properties start as null.
         */
        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * The last five properties start as the empty string, so a Week6Bean built with new and
         * never filled returns "" from getRq, getBeginTime, getEndTime, getLiveUrl and
         * getLiveType, and null from every other getter.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        /**
         * Returns the stored value directly, which is the empty string unless setLiveType was
         * called.
         */
        public String getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        /**
         * Overwrites the empty default. A null argument is stored as null.
         */
        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Same structure as the other week classes. Instances are independent objects: changing one
     * entry in week5 does not affect any other list.
     */
    public static class Week5Bean {

        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * These five start as the empty string rather than null, unlike the fifteen fields above
         * them.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        /**
         * Returns "" for a fresh instance and whatever was last set otherwise, null included.
         */
        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        /**
         * No check is done on the value, and the last call wins if it is set more than once.
         */
        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Same twenty String properties and defaults as the other week classes, under its own type so
     * that it fits only a List<Week4Bean>.
     */
    public static class Week4Bean {

        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * Initialized to the empty string. The other fifteen fields above are left null.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getLiveType() {
            return liveType;
        }

        /**
         * Returns the empty string until setLiveUrl is called with another value.
         */
        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        /**
         * Stores the given text unchanged. Passing null replaces the empty default with null.
         */
        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Another copy of the shared week structure: twenty String properties, each with a plain
     * getter and setter and no derived values.
     */
    public static class Week3Bean {

        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * Default empty strings for these five mean a freshly created Week3Bean never returns null
         * from their getters until a setter stores null.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        /**
         * Returns the stored rq value with no formatting.
         */
        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        /**
         * Overwrites rq with no conversion. A later getRq() returns exactly this argument.
         */
        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Same property set and defaults as the other week classes. Its own type keeps week2 entries
     * apart from the other lists at compile time.
     */
    public static class Week2Bean {

        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * These five start empty, and the remaining fifteen start null.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getLiveType() {
            return liveType;
        }

        /**
         * The empty string is returned until a value is set.
         */
        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        /**
         * A plain assignment: no check that the value is non-empty or well formed.
         */
        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Same twenty-property structure as the other week classes, used as the element type of week1.
     */
    public static class Week1Bean {

        private String dsz;
        private String jcdm;
        private String jcxx;
        private String jsdm;
        private String kcmc;
        private String rkjs;
        private String rs;
        private String sftk;
        private String skbh;
        private String skbj;
        private String skbjmc;
        private String skdd;
        private String skzs;
        private String xf;
        private String xq;

        /**
         * The empty-string defaults apply per instance, so each new Week1Bean gets its own
         * initialized values without any constructor code.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";

        public String getBeginTime() {
            return beginTime;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getRkjs() {
            return rkjs;
        }

        /**
         * Returns "" on a fresh instance, or null if setRq(null) was called.
         */
        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbh() {
            return skbh;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }


        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        /**
         * Replaces the current rq. Calling it twice keeps only the second value.
         */
        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbh(String skbh) {
            this.skbh = skbh;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }
    }

    /**
     * Element type of the outer bz list. Unlike the week classes, none of its five String fields
     * has an initializer, so a fresh BzBean returns null from every getter.
     */
    public static class BzBean {

        /**
         * All five fields start null, so a caller must null-check getContent() before calling
         * String methods on it.
         */
        private String content;
        private String dm;
        private String jczxx;
        private String zcxx;
        private String zslx;


        /**
         * Returns null until setContent is called, and afterwards the exact text last stored.
         */
        public String getContent() {
            return content;
        }

        public String getDm() {
            return dm;
        }

        public String getJczxx() {
            return jczxx;
        }

        public String getZcxx() {
            return zcxx;
        }

        public String getZslx() {
            return zslx;
        }

        /**
         * Stores the reference as given, null included, without trimming or validation.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setJczxx(String jczxx) {
            this.jczxx = jczxx;
        }

        public void setZcxx(String zcxx) {
            this.zcxx = zcxx;
        }

        /**
         * Last setter of BzBean, with the same plain-assignment contract as the rest: no check and
         * no copy, and the last value set wins.
         */
        public void setZslx(String zslx) {
            this.zslx = zslx;
        }
    }


}
