/*
 * Flat holder of ten String values with getters, setters and no logic; a new instance has all ten
 * null. Eight of its field names (email, gkqq, gksj, gkwx, gkyx, phonenum, qq, wx) also appear in
 * XyqJsxxBean. The two classes share no code, so copying between them must be done field by field.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

public class SettingsBean {

    private String email;
    private String gkqq;
    private String gksj;
    private String gkwx;
    private String gkyx;
    /**
     * jsfbzttx and xsfbzttx differ only in their first letters; the setters accept any String, so
     * a swapped call compiles and runs silently.
     */
    private String jsfbzttx;
    private String phonenum;
    private String qq;
    private String wx;
    private String xsfbzttx;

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

    public String getJsfbzttx() {
        return jsfbzttx;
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

    public String getXsfbzttx() {
        return xsfbzttx;
    }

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

    public void setJsfbzttx(String jsfbzttx) {
        this.jsfbzttx = jsfbzttx;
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

    public void setXsfbzttx(String xsfbzttx) {
        this.xsfbzttx = xsfbzttx;
    }
}
