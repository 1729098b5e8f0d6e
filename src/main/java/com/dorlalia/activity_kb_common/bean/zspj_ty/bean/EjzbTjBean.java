/*
 * Describes one second-level indicator to be scored, with its code, name, scoring mode, text
 * bounds and a list of ZbdjBean grade options, plus three result fields value, cj and dm. The
 * result fields start as empty strings rather than null, so reading them before any setter runs
 * never gives null, while every other field reads null until set.
 */
package com.dorlalia.activity_kb_common.bean.zspj_ty.bean;

import java.util.List;

public class EjzbTjBean {

    private String ejzbdm;//二级指标代码
    private String pjfs;//评价方式
    private String ejzbmc;//二级指标名称
    /**
     * Lower and upper score bounds are both kept as text; nothing in this class converts or
     * compares them.
     */
    private String fzxx;//分值下限
    private String ejzbsm;//二级指标说明
    private String fzsx;//分值上限
    private List<ZbdjBean> zbdj;//等级设置
    private String value = "";//最终结果对应value值
    private String cj = "";//最终结果对应成绩值
    private String dm = "";//最终结果对应dm值

    public String getCj() {
        return cj;
    }

    public String getDm() {
        return dm;
    }

    public String getEjzbdm() {
        return ejzbdm;
    }

    public String getEjzbmc() {
        return ejzbmc;
    }

    public String getEjzbsm() {
        return ejzbsm;
    }

    public String getFzsx() {
        return fzsx;
    }

    public String getFzxx() {
        return fzxx;
    }

    public String getPjfs() {
        return pjfs;
    }

    public String getValue() {
        return value;
    }

    public List<ZbdjBean> getZbdj() {
        return zbdj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setEjzbdm(String ejzbdm) {
        this.ejzbdm = ejzbdm;
    }

    public void setEjzbmc(String ejzbmc) {
        this.ejzbmc = ejzbmc;
    }

    public void setEjzbsm(String ejzbsm) {
        this.ejzbsm = ejzbsm;
    }

    public void setFzsx(String fzsx) {
        this.fzsx = fzsx;
    }

    public void setFzxx(String fzxx) {
        this.fzxx = fzxx;
    }

    public void setPjfs(String pjfs) {
        this.pjfs = pjfs;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list are seen through getZbdj.
     */
    public void setZbdj(List<ZbdjBean> zbdj) {
        this.zbdj = zbdj;
    }
}
