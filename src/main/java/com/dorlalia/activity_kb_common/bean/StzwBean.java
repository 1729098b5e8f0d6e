/*
 * Pairs two String values, zwmc and ryxm, with accessors and a toString that Stxx.toString relies
 * on when printing its list.
 */
package com.dorlalia.activity_kb_common.bean;

//社团职位
public class StzwBean {
    private String zwmc;

    private String ryxm;

    public StzwBean() {
    }

    /**
     * Both parameters are String, so swapping zwmc and ryxm compiles without warning.
     */
    public StzwBean(String zwmc, String ryxm) {
        this.zwmc = zwmc;
        this.ryxm = ryxm;
    }

    public String getRyxm() {
        return ryxm;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setRyxm(String ryxm) {
        this.ryxm = ryxm;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    @Override
    public String toString() {
        return "StzwBean{" +
                "zwmc='" + zwmc + '\'' +
                ", ryxm='" + ryxm + '\'' +
                '}';
    }
}
