/*
 * Pairs two Strings with a Boolean flag that defaults to false; toString, which begins with
 * lowercase kcfw, prints only dm and mc.
 */
package com.dorlalia.activity_kb_common.bean;

public class Kcfw {
    private String dm;
    private String mc;
    /**
     * Boxed Boolean: the three-argument constructor or the setter can make it null, and unboxing
     * that null into a boolean throws NullPointerException.
     */
    private Boolean is_choosed=false;

    public Kcfw() {
    }

    public Kcfw(String dm, String mc, Boolean is_choosed) {
        this.dm = dm;
        this.mc = mc;
        this.is_choosed = is_choosed;
    }

    public String getDm() {
        return dm;
    }

    public Boolean getIs_choosed() {
        return is_choosed;
    }

    public String getMc() {
        return mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setIs_choosed(Boolean is_choosed) {
        this.is_choosed = is_choosed;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    @Override
    public String toString() {
        return "kcfw{" +
                "dm='" + dm + '\'' +
                ", mc='" + mc + '\'' +
                '}';
    }
}
