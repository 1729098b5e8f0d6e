/*
 * Holds one fjfullpath string; the only constructor requires it, so the class has no no-argument
 * form.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

public class ScImages {
    private String fjfullpath;

    public ScImages(String fjfullpath){
        this.fjfullpath = fjfullpath;
    }

    public String getFjfullpath() {
        return fjfullpath;
    }

    public void setFjfullpath(String fjfullpath) {
        this.fjfullpath = fjfullpath;
    }
}
