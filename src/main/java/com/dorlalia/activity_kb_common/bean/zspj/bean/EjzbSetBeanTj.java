/*
 * Mutable holder of three strings, ejzbdm, ejzbtx and ejzbpjjg, with one getter and one setter
 * each; no constructor is declared, so all three start null.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

public class EjzbSetBeanTj {
    private String ejzbdm;
    private String ejzbtx;
    private String ejzbpjjg;

    public String getEjzbdm() {
        return ejzbdm;
    }

    public String getEjzbpjjg() {
        return ejzbpjjg;
    }

    public String getEjzbtx() {
        return ejzbtx;
    }

    public void setEjzbdm(String ejzbdm) {
        this.ejzbdm = ejzbdm;
    }

    public void setEjzbpjjg(String ejzbpjjg) {
        this.ejzbpjjg = ejzbpjjg;
    }

    public void setEjzbtx(String ejzbtx) {
        this.ejzbtx = ejzbtx;
    }
}
