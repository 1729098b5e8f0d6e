/*
 * Holds the same two fields as Xgcp, but has only the default constructor and no toString, so
 * printing it gives Object's identity text.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class XgcpBean {
    private String xgcpdm;
    private String xgcpmc;

    public String getXgcpdm() {
        return xgcpdm;
    }

    public String getXgcpmc() {
        return xgcpmc;
    }

    public void setXgcpdm(String xgcpdm) {
        this.xgcpdm = xgcpdm;
    }

    public void setXgcpmc(String xgcpmc) {
        this.xgcpmc = xgcpmc;
    }
}
