/*
 * Plain five-String record (bt, dm, type, ytprs, zrs) with getters and setters; TpLbReturn holds a
 * list of these.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class TpLbBean {

    private String bt;
    private String dm;
    private String type;
    /**
     * ytprs and zrs are Strings with no relation enforced between them; both start null.
     */
    private String ytprs;
    private String zrs;

    public String getBt() {
        return bt;
    }

    public String getDm() {
        return dm;
    }

    public String getType() {
        return type;
    }

    public String getYtprs() {
        return ytprs;
    }

    public String getZrs() {
        return zrs;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYtprs(String ytprs) {
        this.ytprs = ytprs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }
}
