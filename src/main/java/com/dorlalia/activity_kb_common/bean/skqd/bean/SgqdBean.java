/*
 * Holds one entry with the same fields and sort order as QdjgBean, except that its nested record
 * is an SgqdQjBean kept in mQjBean. Entries sort in ascending order of the key
 * PinyinHelper.PinyinSortKey derives from xh, and ReturnSgqd collects them in qdInfo. The isShow
 * and isSelect flags start false, and tags starts empty.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import config.PinyinHelper;

public class SgqdBean implements Comparable<SgqdBean>{

    private String xm;
    private String xh;
    private String xb;
    private String bjmc;
    private String qdjl;
    private String qdjwd;
    private String skqddm;
    private String dm;
    private String qdztdm;
    private String qdfs;
    private String qdsj;
    private String uuid;
    /**
     * Named mQjBean, but its accessors are getQjBean and setQjBean, so JavaBeans introspection
     * reports it as the property qjBean.
     */
    private SgqdQjBean mQjBean;
    private String tags="";
    private boolean isShow=false;
    /**
     * Both flags change only through setShow and setSelect. isSelect() and isShow() read them
     * under the boolean getter convention for the properties select and show.
     */
    private boolean isSelect=false;

    @Override
    public int compareTo(SgqdBean users) {
        // This entry's key is compared against the other's, so with keys a and b, a sorting before
        // b gives a negative result and this entry comes first.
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

    public SgqdQjBean getQjBean() {
        return mQjBean;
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

    public void setQjBean(SgqdQjBean mQjBean) {
        this.mQjBean = mQjBean;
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
