/*
 * Holds one published item's column code and name, editor, title, publish time, dm and sxh, all as
 * Strings. The no-argument constructor leaves every field null. toString lists all seven fields.
 */
package com.dorlalia.activity_kb_common.bean;

public class PtzxDate {
    private String lmdm;//栏目代码

    private String editor;//发布人

    private String title;//标题

    /**
     * Stored as text, so sorting by this field is string ordering, not date ordering.
     */
    private String publish_time;//发布时间

    private String dm;

    private String lmmc;//栏目名称

    private String sxh;

    public PtzxDate() {

    }

    /**
     * Takes its arguments in a different order from the field declarations (lmdm, sxh, lmmc, dm,
     * publish_time, title, editor). All are Strings, so a swapped argument compiles without error.
     */
    public PtzxDate(String lmdm, String sxh, String lmmc, String dm, String publish_time, String title, String editor) {
        this.lmdm = lmdm;
        this.sxh = sxh;
        this.lmmc = lmmc;
        this.dm = dm;
        this.publish_time = publish_time;
        this.title = title;
        this.editor = editor;
    }

    public String getDm() {
        return dm;
    }

    public String getEditor() {
        return editor;
    }

    public String getLmdm() {
        return lmdm;
    }

    public String getLmmc() {
        return lmmc;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getSxh() {
        return sxh;
    }

    public String getTitle() {
        return title;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setLmdm(String lmdm) {
        this.lmdm = lmdm;
    }

    public void setLmmc(String lmmc) {
        this.lmmc = lmmc;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each field is quoted in the output, and a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "PtzxDate{" +
                "lmdm='" + lmdm + '\'' +
                ", editor='" + editor + '\'' +
                ", title='" + title + '\'' +
                ", publish_time='" + publish_time + '\'' +
                ", dm='" + dm + '\'' +
                ", lmmc='" + lmmc + '\'' +
                ", sxh='" + sxh + '\'' +
                '}';
    }
}
