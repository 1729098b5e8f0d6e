/*
 * Holds one record of thirteen strings plus a hidekey kept as a plain Object, with no constructor,
 * so every field starts null until set. Because hidekey may hold text or some other value,
 * getHidekey always turns it into text: a String comes back unchanged, and anything else is
 * serialized to JSON by Gson. getHidekeyObj returns the raw value untouched.
 */
package com.dorlalia.activity_kb_common.bean.xjsq.bean;

import com.google.gson.Gson;

public class XjjlBean {




    private String xjksrq;
    private String xjkssj;
    private String xjjsrq;
    private String xjjssj;
    private String qjdm;
    private String zt;
    private String qjksrq;
    private String qjkssj;
    private String thyy;
    private String qjjsrq;
    private String qjjssj;
    private String sqsj;
    private String dm;
    /**
     * Typed as Object rather than String, unlike every other field here, so it can hold whatever
     * value is assigned, including non-text ones.
     */
    private Object hidekey;

    /**
     * Checks the runtime type first: the String "abc" is returned as is, while a Map holding key k
     * with value v becomes the text {"k":"v"}. A null hidekey fails the instanceof test and goes
     * to Gson, which renders it as the text null. A new Gson instance is built on each call.
     */
    public String getHidekey() {
        if(hidekey instanceof String){
            return (String) hidekey;
        }else{
            return new Gson().toJson(hidekey);
        }
    }

    public String getDm() {
        return dm;
    }

    /**
     * Returns the stored object itself, without the String check or the JSON conversion that
     * getHidekey applies.
     */
    public Object getHidekeyObj() {
        return hidekey;
    }

    public String getQjdm() {
        return qjdm;
    }

    public String getQjjsrq() {
        return qjjsrq;
    }

    public String getQjjssj() {
        return qjjssj;
    }

    public String getQjksrq() {
        return qjksrq;
    }

    public String getQjkssj() {
        return qjkssj;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getThyy() {
        return thyy;
    }

    public String getXjjsrq() {
        return xjjsrq;
    }

    public String getXjjssj() {
        return xjjssj;
    }

    public String getXjksrq() {
        return xjksrq;
    }

    public String getXjkssj() {
        return xjkssj;
    }

    public String getZt() {
        return zt;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    /**
     * Accepts any object; what getHidekey later returns depends on whether the value is a String.
     */
    public void setHidekey(Object hidekey) {
        this.hidekey = hidekey;
    }

    public void setQjdm(String qjdm) {
        this.qjdm = qjdm;
    }

    public void setQjjsrq(String qjjsrq) {
        this.qjjsrq = qjjsrq;
    }

    public void setQjjssj(String qjjssj) {
        this.qjjssj = qjjssj;
    }

    public void setQjksrq(String qjksrq) {
        this.qjksrq = qjksrq;
    }

    public void setQjkssj(String qjkssj) {
        this.qjkssj = qjkssj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public void setThyy(String thyy) {
        this.thyy = thyy;
    }

    public void setXjjsrq(String xjjsrq) {
        this.xjjsrq = xjjsrq;
    }

    public void setXjjssj(String xjjssj) {
        this.xjjssj = xjjssj;
    }

    public void setXjksrq(String xjksrq) {
        this.xjksrq = xjksrq;
    }

    public void setXjkssj(String xjkssj) {
        this.xjkssj = xjkssj;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
