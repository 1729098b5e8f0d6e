/*
 * Holds one xgcpdm/xgcpmc pair of strings, set through either constructor or the setters.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class Xgcp {
    private String xgcpdm;//代码
    private String xgcpmc;//名称
    /**
     * Leaves both fields null.
     */
    public  Xgcp(){

    }
    /**
     * Argument order is xgcpdm then xgcpmc.
     */
    public Xgcp(String xgcpdm, String xgcpmc) {
        this.xgcpdm = xgcpdm;
        this.xgcpmc = xgcpmc;
    }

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

    @Override
    public String toString() {
        // A field that was never set prints as 'null' inside the quotes.
        return "Xgcp{" +
                "xgcpdm='" + xgcpdm + '\'' +
                ", xgcpmc='" + xgcpmc + '\'' +
                '}';
    }
}
