/*
 * Holds one entry made of thirteen string fields, two flags (isShow and isSelect) that start
 * false, and an optional nested QdjgQjBean. Entries sort in ascending order of the key that
 * PinyinHelper.PinyinSortKey derives from xh. ReturnQdjg collects these entries in its qdInfo
 * list, next to a list of QdjgQjBean records.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import config.PinyinHelper;

public class QdjgBean implements Comparable<QdjgBean>{

    /**
     * Both flags change only through setShow and setSelect. The getters isShow() and isSelect()
     * follow the boolean naming convention for the properties show and select.
     */
    private boolean isShow=false;
    private boolean isSelect=false;
    private String xh;
    private String qdjl;
    private String qdjwd;
    private String xb;
    private String skqddm;
    private String dm;
    private String xm;
    private String qdztdm;
    private String qdfs;
    private String qdsj;
    /**
     * Null until setQjBean is called, and getQjBean returns the same object, so edits made through
     * it change this entry's nested record.
     */
    private QdjgQjBean qjBean;
    /**
     * Starts as an empty string, unlike the other string fields, which stay null until they are
     * set.
     */
    private String tags="";
    private String bjmc;
    private String uuid;

    @Override
    public int compareTo(QdjgBean users) {
        // Reads users.xh directly, which is allowed because both objects share this class.
        // Comparing this key against the other's gives ascending order; swapping the two sides
        // would make it descending, as CqltjBean does for rq.
        return PinyinHelper.PinyinSortKey(xh).compareTo(PinyinHelper.PinyinSortKey(users.xh));
    }

    public String getBjmc() {
        return bjmc;
    }

    public String getDm() {
        return dm;
    }

    public String getQdfs() {
        return qdfs;
    }

    public String getQdjl() {
        return qdjl;
    }

    public String getQdjwd() {
        return qdjwd;
    }

    public String getQdsj() {
        return qdsj;
    }

    public String getQdztdm() {
        return qdztdm;
    }

    public QdjgQjBean getQjBean() {
        return qjBean;
    }

    public String getSkqddm() {
        return skqddm;
    }

    public String getTags() {
        return tags;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setQdfs(String qdfs) {
        this.qdfs = qdfs;
    }

    public void setQdjl(String qdjl) {
        this.qdjl = qdjl;
    }

    public void setQdjwd(String qdjwd) {
        this.qdjwd = qdjwd;
    }

    public void setQdsj(String qdsj) {
        this.qdsj = qdsj;
    }

    public void setQdztdm(String qdztdm) {
        this.qdztdm = qdztdm;
    }

    public void setQjBean(QdjgQjBean qjBean) {
        this.qjBean = qjBean;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setSkqddm(String skqddm) {
        this.skqddm = skqddm;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
