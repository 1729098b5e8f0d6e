/*
 * Holds thirteen independent string properties, such as content, dataset, name, menuName, type and
 * tzlx, exposed through plain getters and setters with no logic or checks between them.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class ZdyMenuBean {
    private String content ;
    private String dataset;
    private String hidekey ;
    private String lcid ;
    private String ljdz ;
    private String ljfs ;
    private String menuName ;
    private String name;
    private String step ;
    private String systemsource ;
    private String tjlx ;
    private String type ;
    /**
     * tzlx alone defaults to ""; the other twelve fields stay null unless a constructor or setter
     * fills them.
     */
    private String tzlx="";

    public ZdyMenuBean() {
    }

    /**
     * Sets only name; menuName is a separate field and is not filled from it.
     */
    public ZdyMenuBean(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getDataset() {
        return dataset;
    }

    public String getHidekey() {
        return hidekey;
    }

    public String getLcid() {
        return lcid;
    }

    public String getLjdz() {
        return ljdz;
    }

    public String getLjfs() {
        return ljfs;
    }

    /**
     * menuName and name are read and written independently, so callers must set whichever one they
     * later read.
     */
    public String getMenuName() {
        return menuName;
    }

    public String getName() {
        return name;
    }

    /**
     * step, like every field here, is a String, so any numeric use requires parsing by the caller.
     */
    public String getStep() {
        return step;
    }

    public String getSystemsource() {
        return systemsource;
    }

    public String getTjlx() {
        return tjlx;
    }

    /**
     * type is stored as free text; nothing here restricts it to a fixed set of values.
     */
    public String getType() {
        return type;
    }

    public String getTzlx() {
        return tzlx;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public void setHidekey(String hidekey) {
        this.hidekey = hidekey;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public void setLjdz(String ljdz) {
        this.ljdz = ljdz;
    }

    public void setLjfs(String ljfs) {
        this.ljfs = ljfs;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setSystemsource(String systemsource) {
        this.systemsource = systemsource;
    }

    public void setTjlx(String tjlx) {
        this.tjlx = tjlx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTzlx(String tzlx) {
        this.tzlx = tzlx;
    }
}
