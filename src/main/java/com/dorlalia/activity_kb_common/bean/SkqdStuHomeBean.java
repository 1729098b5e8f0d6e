/*
 * Holds one record built from four constructor values, while the status name qdztmc is filled in
 * later through its setter.
 */
package com.dorlalia.activity_kb_common.bean;

public class SkqdStuHomeBean {
    private  String rq;//日期
    private   String jc;//节次
    private   String qdztdm;//签到状态
    /**
     * Defaults to an empty string, so getQdztmc returns empty rather than null until setQdztmc is
     * called.
     */
    private  String qdztmc="";//签到状态名称
    private   String zc;//周次

    /**
     * Arguments are stored as given; qdztmc is not a parameter, so it keeps its empty default.
     */
    public SkqdStuHomeBean(String rq, String jc, String qdztdm,String zc) {
        this.rq = rq;
        this.jc = jc;
        this.qdztdm = qdztdm;
        this.zc=zc;
    }

    public String getJc() {
        return jc;
    }

    public String getQdztdm() {
        return qdztdm;
    }

    public String getQdztmc() {
        return qdztmc;
    }

    public String getRq() {
        return rq;
    }

    public String getZc() {
        return zc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setQdztdm(String qdztdm) {
        this.qdztdm = qdztdm;
    }

    public void setQdztmc(String qdztmc) {
        this.qdztmc = qdztmc;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }
}
