/*
 * Holds four strings, flag, lxrdm, lxrmc and reason. It has no constructor but the default and no
 * toString, so every field is null until set.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class XzlxrPassBean {
    /**
     * flag is a free String; this class accepts any value for it.
     */
    private String flag;
    private String lxrdm;
    private String lxrmc;
    private String reason;

    public String getFlag() {
        return flag;
    }

    public String getLxrdm() {
        return lxrdm;
    }

    public String getLxrmc() {
        return lxrmc;
    }

    public String getReason() {
        return reason;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLxrdm(String lxrdm) {
        this.lxrdm = lxrdm;
    }

    public void setLxrmc(String lxrmc) {
        this.lxrmc = lxrmc;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
