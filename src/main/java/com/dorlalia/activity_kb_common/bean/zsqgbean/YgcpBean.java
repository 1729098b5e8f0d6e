/*
 * Holds the same two fields as Ygcp, but has only the default constructor and no toString, so
 * printing it gives Object's identity text.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class YgcpBean {
    private String ygcpdm;
    private String ygcpmc;

    public String getYgcpdm() {
        return ygcpdm;
    }

    public String getYgcpmc() {
        return ygcpmc;
    }

    public void setYgcpdm(String ygcpdm) {
        this.ygcpdm = ygcpdm;
    }

    public void setYgcpmc(String ygcpmc) {
        this.ygcpmc = ygcpmc;
    }
}
