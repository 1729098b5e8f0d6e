/*
 * Carries the shyj and shzt strings plus a hidekey typed as Object, so any value can be stored
 * there, and callers must check its runtime type before casting.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

public class DynShTjBean {
    private Object hidekey;
    private String shyj;
    private String shzt;

    public Object getHidekey() {
        return this.hidekey;
    }

    public String getShyj() {
        return this.shyj;
    }

    public String getShzt() {
        return this.shzt;
    }

    public void setHidekey(Object hidekey) {
        this.hidekey = hidekey;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }
}
