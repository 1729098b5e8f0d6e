/*
 * Holds one ygcpdm/ygcpmc pair of strings, set through either constructor or the setters.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class Ygcp {
    private String ygcpdm;//代码
    private String ygcpmc;//名称

    /**
     * Leaves both fields null.
     */
    public  Ygcp(){

    }
    /**
     * Argument order is ygcpdm then ygcpmc.
     */
    public  Ygcp(String  ygcpdm,String ygcpmc){
        this.ygcpdm=ygcpdm;
        this.ygcpmc=ygcpmc;
    }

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

    @Override
    public String toString() {
        // A field that was never set prints as 'null' inside the quotes.
        return "Ygcp{" +
                "ygcpdm='" + ygcpdm + '\'' +
                ", ygcpmc='" + ygcpmc + '\'' +
                '}';
    }
}
