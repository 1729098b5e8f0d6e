/*
 * Wraps a single path string, fjfullpath, set by the only constructor and replaceable through the
 * setter.
 */
package com.dorlalia.activity_kb_common.bean.bzyfk;

public class MotiImage {
    private String fjfullpath;

    public MotiImage(String fjfullpath) {
        this.fjfullpath = fjfullpath;
    }

    public String getFjfullpath() {
        return fjfullpath;
    }

    public void setFjfullpath(String fjfullpath) {
        this.fjfullpath = fjfullpath;
    }
}
