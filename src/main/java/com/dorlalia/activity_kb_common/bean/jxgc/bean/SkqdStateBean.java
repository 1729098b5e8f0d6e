package com.dorlalia.activity_kb_common.bean.jxgc.bean;

/**
 * Holds eight strings, including state and msg, through plain getters and setters that store and
 * return values unchanged. Only qdztmc has an initial value; every other field is null until its
 * setter is called.
 */
public class SkqdStateBean {
    private String qdztdm;
    private String jsjwd;
    private String msg;
    private String qdssm;
    private String state;
    private String qdfs;
    /**
     * Starts as an empty string, so getQdztmc returns non-null on a new instance; setQdztmc(null)
     * still makes it null, because the setter stores whatever it is given.
     */
    private String qdztmc = "";
    private String jssj;

    public String getJsjwd() {
        return jsjwd;
    }

    public String getJssj() {
        return jssj;
    }

    public String getMsg() {
        return msg;
    }

    public String getQdfs() {
        return qdfs;
    }

    public String getQdssm() {
        return qdssm;
    }

    public String getQdztdm() {
        return qdztdm;
    }

    public String getQdztmc() {
        return qdztmc;
    }

    public String getState() {
        return state;
    }

    public void setJsjwd(String jsjwd) {
        this.jsjwd = jsjwd;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQdfs(String qdfs) {
        this.qdfs = qdfs;
    }

    public void setQdssm(String qdssm) {
        this.qdssm = qdssm;
    }

    public void setQdztdm(String qdztdm) {
        this.qdztdm = qdztdm;
    }

    public void setQdztmc(String qdztmc) {
        this.qdztmc = qdztmc;
    }

    public void setState(String state) {
        this.state = state;
    }
}
