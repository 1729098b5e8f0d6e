/*
 * Holds six text fields for one entry in a mutable bean, and CqRlReturn collects these in its
 * resultSet list. Its taskid, cqfs, kssj and jssj share names with fields on CqLbBean and
 * CqXqBean, but nothing here links the objects, so any matching between them is left to callers.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

/**
 * 考勤日历Bean
 **/
public class CqRlBean {
    private String cqfs;
    private String jssj;
    private String kssj;
    private String qdzt;
    private String rq;
    private String taskid;

    public String getCqfs() {
        return cqfs;
    }

    public String getJssj() {
        return jssj;
    }

    public String getKssj() {
        return kssj;
    }

    public String getQdzt() {
        return qdzt;
    }

    public String getRq() {
        return rq;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setCqfs(String cqfs) {
        this.cqfs = cqfs;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setQdzt(String qdzt) {
        this.qdzt = qdzt;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
