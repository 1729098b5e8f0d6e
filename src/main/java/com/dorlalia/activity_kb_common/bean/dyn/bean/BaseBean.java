/*
 * Two-string holder created only through the (dm, zt) constructor, since no no-argument
 * constructor exists; setters replace either value afterwards.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

public class BaseBean {
    private String dm;
    private String zt;

    public BaseBean(String dm, String zt) {
        this.dm = dm;
        this.zt = zt;
    }

    public String getDm() {
        return this.dm;
    }

    public String getZt() {
        return this.zt;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
