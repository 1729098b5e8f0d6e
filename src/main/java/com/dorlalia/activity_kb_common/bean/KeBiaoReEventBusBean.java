/*
 * Mutable carrier for an int state plus four strings zc, day, jcxx and kcmc, all supplied together
 * through the one constructor and changeable later through setters.
 */
package com.dorlalia.activity_kb_common.bean;

public class KeBiaoReEventBusBean {
    /**
     * A primitive int, so it is never null, defaults to nothing and is compared with ==.
     */
    private int state;
    private String zc, day, jcxx, kcmc;

    /**
     * The only constructor, so every instance starts with all five values given; with no no-arg
     * form, tools that need one cannot create this class.
     */
    public KeBiaoReEventBusBean(int state, String zc, String day, String jcxx, String kcmc) {
        this.state = state;
        this.zc = zc;
        this.day = day;
        this.jcxx = jcxx;
        this.kcmc = kcmc;
    }

    public String getDay() {
        return day;
    }

    public String getJcxx() {
        return jcxx;
    }

    public String getKcmc() {
        return kcmc;
    }

    public int getState() {
        return state;
    }

    public String getZc() {
        return zc;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setJcxx(String jcxx) {
        this.jcxx = jcxx;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    @Override
    public String toString() {
        return "KeBiaoReEventBusBean{" +
                "state=" + state +
                ", zc='" + zc + '\'' +
                ", day='" + day + '\'' +
                ", jcxx='" + jcxx + '\'' +
                ", kcmc='" + kcmc + '\'' +
                '}';
    }
}
