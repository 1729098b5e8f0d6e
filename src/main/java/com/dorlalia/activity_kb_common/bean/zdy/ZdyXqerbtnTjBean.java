/*
 * Holds four strings, tjlx, step, cj and hidekey, with plain getters and setters and a toString
 * that lists all four.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class ZdyXqerbtnTjBean {
    private String tjlx;
    private String step;
    private String cj;
    private String hidekey;

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getHidekey() {
        return hidekey;
    }

    public void setHidekey(String hidekey) {
        this.hidekey = hidekey;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTjlx() {
        return tjlx;
    }

    public void setTjlx(String tjlx) {
        this.tjlx = tjlx;
    }

    /**
     * Each value is wrapped in single quotes, and a null prints as null, e.g. ZdyViewBean-style
     * output ZdyXqerbtnTjBean{tjlx='1', step='null', cj='null', hidekey='null'}.
     */
    @Override
    public String toString() {
        return "ZdyXqerbtnTjBean{" +
                "tjlx='" + tjlx + '\'' +
                ", step='" + step + '\'' +
                ", cj='" + cj + '\'' +
                ", hidekey='" + hidekey + '\'' +
                '}';
    }
}
