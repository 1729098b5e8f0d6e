/*
 * Holds seven string properties with plain getters and setters. Every value, including times such
 * as "8:00" and comma-joined lists such as "1,2" in the sample, is stored as raw text with no
 * parsing or validation.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class ZjcBaseBean {

    /**
     * analyse : 拓展简约了循环两个的前两个直接删掉就不会出来了，超神了，卧槽
     * ddsjct : 8:00
     * jcAnalyse : 拓展兼容了值为空的情况
     * jcinfo : 6
     * jssjct : 8:40
     * skjc : 2
     * jcstr : 1,2
     */

    private String analyse;
    /**
     * Sample text "8:00"; it is not parsed into a time here.
     */
    private String ddsjct;
    private String jcAnalyse;
    /**
     * A String here, unlike FieldZjcBean where jcinfo is a list.
     */
    private String jcinfo;
    private String jssjct;
    private String skjc;
    /**
     * Comma-joined text such as "1,2"; splitting is left to callers.
     */
    private String jcstr;

    public String getAnalyse() {
        return analyse;
    }

    public void setAnalyse(String analyse) {
        this.analyse = analyse;
    }

    public String getDdsjct() {
        return ddsjct;
    }

    public void setDdsjct(String ddsjct) {
        this.ddsjct = ddsjct;
    }

    public String getJcAnalyse() {
        return jcAnalyse;
    }

    public void setJcAnalyse(String jcAnalyse) {
        this.jcAnalyse = jcAnalyse;
    }

    public String getJcinfo() {
        return jcinfo;
    }

    public void setJcinfo(String jcinfo) {
        this.jcinfo = jcinfo;
    }

    public String getJssjct() {
        return jssjct;
    }

    public void setJssjct(String jssjct) {
        this.jssjct = jssjct;
    }

    public String getSkjc() {
        return skjc;
    }

    public void setSkjc(String skjc) {
        this.skjc = skjc;
    }

    public String getJcstr() {
        return jcstr;
    }

    public void setJcstr(String jcstr) {
        this.jcstr = jcstr;
    }
}
