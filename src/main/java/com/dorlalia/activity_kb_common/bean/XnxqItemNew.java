/*
 * A Serializable dm/mc pair with an extra dqxq string.
 */
package com.dorlalia.activity_kb_common.bean;

import java.io.Serializable;

public class XnxqItemNew implements Serializable {
    private String dqxq;
    private String dm ;
    private String mc;

    /**
     * Only dm and mc are set here. dqxq stays null until setDqxq is called, so callers must check
     * it for null before use.
     */
    public XnxqItemNew(String dm, String mc) {
        this.dm = dm;
        this.mc = mc;
    }

    public String getDm() {
        return dm;
    }

    public String getDqxq() {
        return dqxq;
    }

    public String getMc() {
        return mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setDqxq(String dqxq) {
        this.dqxq = dqxq;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
