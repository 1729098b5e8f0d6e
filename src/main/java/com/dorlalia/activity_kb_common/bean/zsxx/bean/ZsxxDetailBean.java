/*
 * Combines one ZsxxBean and one ZsbxBean into a single object.
 */
package com.dorlalia.activity_kb_common.bean.zsxx.bean;

public class ZsxxDetailBean {
    /**
     * Both fields start null, so a chained call such as getZsxx().getDy() throws
     * NullPointerException until setZsxx has run.
     */
    private ZsxxBean zsxx;
    private ZsbxBean zsbx;

    public ZsbxBean getZsbx() {
        return zsbx;
    }

    public ZsxxBean getZsxx() {
        return zsxx;
    }

    public void setZsbx(ZsbxBean zsbx) {
        this.zsbx = zsbx;
    }

    public void setZsxx(ZsxxBean zsxx) {
        this.zsxx = zsxx;
    }
}
