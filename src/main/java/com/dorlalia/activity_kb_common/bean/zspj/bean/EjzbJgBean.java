/*
 * Holds four strings for one ejzb entry (ejzbdm, ejzbms, ejzbzf, ejzbdf), set together by the
 * constructor and then read or replaced one at a time.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class EjzbJgBean {
    private String ejzbdm;
    private String ejzbms;
    private String ejzbzf;
    private String ejzbdf;

    /**
     * No no-argument constructor is declared, so all four values must be supplied; null is stored
     * as is.
     */
    public EjzbJgBean(String ejzbdm, String ejzbms, String ejzbzf, String ejzbdf) {
        this.ejzbdm = ejzbdm;
        this.ejzbms = ejzbms;
        this.ejzbzf = ejzbzf;
        this.ejzbdf = ejzbdf;
    }

    public String getEjzbdf() {
        return ejzbdf;
    }

    public String getEjzbdm() {
        return ejzbdm;
    }

    public String getEjzbms() {
        return ejzbms;
    }

    public String getEjzbzf() {
        return ejzbzf;
    }

    public void setEjzbdf(String ejzbdf) {
        this.ejzbdf = ejzbdf;
    }

    public void setEjzbdm(String ejzbdm) {
        this.ejzbdm = ejzbdm;
    }

    public void setEjzbms(String ejzbms) {
        this.ejzbms = ejzbms;
    }

    public void setEjzbzf(String ejzbzf) {
        this.ejzbzf = ejzbzf;
    }
}
