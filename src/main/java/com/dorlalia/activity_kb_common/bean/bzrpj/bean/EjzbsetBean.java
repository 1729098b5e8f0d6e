/*
 * Middle level of the tree: six string fields plus a list of DjsetBean, reached through
 * BzrpjTmBean.ejzbset. All values, fssx, fsxx, fsz and pjfs included, are stored as plain strings
 * with no parsing, checks or defaults.
 */
package com.dorlalia.activity_kb_common.bean.bzrpj.bean;

import java.util.List;

public class EjzbsetBean {
    private String ejzbdm;
    private String ejzbsm;
    private String fssx;
    private String fsxx;
    private String fsz;
    private String pjfs;
    /**
     * Stored by reference from setDjset and null until set, so callers walking the tree must allow
     * for a missing list.
     */
    private List<DjsetBean> djset;

    public List<DjsetBean> getDjset() {
        return djset;
    }

    public String getEjzbdm() {
        return ejzbdm;
    }

    public String getEjzbsm() {
        return ejzbsm;
    }

    public String getFssx() {
        return fssx;
    }

    public String getFsxx() {
        return fsxx;
    }

    public String getFsz() {
        return fsz;
    }

    public String getPjfs() {
        return pjfs;
    }

    public void setDjset(List<DjsetBean> djset) {
        this.djset = djset;
    }

    public void setEjzbdm(String ejzbdm) {
        this.ejzbdm = ejzbdm;
    }

    public void setEjzbsm(String ejzbsm) {
        this.ejzbsm = ejzbsm;
    }

    public void setFssx(String fssx) {
        this.fssx = fssx;
    }

    public void setFsxx(String fsxx) {
        this.fsxx = fsxx;
    }

    public void setFsz(String fsz) {
        this.fsz = fsz;
    }

    public void setPjfs(String pjfs) {
        this.pjfs = pjfs;
    }
}
