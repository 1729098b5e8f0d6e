/*
 * Flat record of twelve Strings with getters, setters and no logic; instances are the elements of
 * the js list in ReturnXyqxxList. It repeats eight SettingsBean field names (email, gkqq, gksj,
 * gkwx, gkyx, phonenum, qq, wx) and adds jsdm, jsuuid, jsxb and jsxm.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class XyqJsxxBean {

    private String email;
    private String gkqq;
    private String gksj;
    private String gkwx;
    private String gkyx;
    /**
     * jsdm and jsuuid are distinct fields; nothing here keeps them matched, so code that looks up
     * records should key on one of them consistently.
     */
    private String jsdm;
    private String jsuuid;
    private String jsxb;
    private String jsxm;
    private String phonenum;
    private String qq;
    private String wx;

    public String getEmail() {
        return email;
    }

    public String getGkqq() {
        return gkqq;
    }

    public String getGksj() {
        return gksj;
    }

    public String getGkwx() {
        return gkwx;
    }

    public String getGkyx() {
        return gkyx;
    }

    public String getJsdm() {
        return jsdm;
    }

    public String getJsuuid() {
        return jsuuid;
    }

    public String getJsxb() {
        return jsxb;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    /**
     * Setters store the argument as given, so null or empty strings pass through unchanged.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setGkqq(String gkqq) {
        this.gkqq = gkqq;
    }

    public void setGksj(String gksj) {
        this.gksj = gksj;
    }

    public void setGkwx(String gkwx) {
        this.gkwx = gkwx;
    }

    public void setGkyx(String gkyx) {
        this.gkyx = gkyx;
    }

    public void setJsdm(String jsdm) {
        this.jsdm = jsdm;
    }

    public void setJsuuid(String jsuuid) {
        this.jsuuid = jsuuid;
    }

    public void setJsxb(String jsxb) {
        this.jsxb = jsxb;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
