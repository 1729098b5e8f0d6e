/*
 * Pairs an xq string with a list of GzrwBean objects.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class YzgzrwBean {
    private String xq;
    private List<GzrwBean> gzrw;

    /**
     * Declaring this constructor removes Java's implicit no-argument one. The list is kept by
     * reference, not copied.
     */
    public YzgzrwBean(String xq, List<GzrwBean> gzrw) {
        this.xq = xq;
        this.gzrw = gzrw;
    }

    public List<GzrwBean> getGzrw() {
        return gzrw;
    }

    public String getXq() {
        return xq;
    }

    public void setGzrw(List<GzrwBean> gzrw) {
        this.gzrw = gzrw;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }
}
