/*
 * Pairs a des string with a taskid string; both start null and change only through the setters,
 * with no checks.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

public class TimedesBean {
    private String des;
    private String taskid;

    public String getDes() {
        return this.des;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
