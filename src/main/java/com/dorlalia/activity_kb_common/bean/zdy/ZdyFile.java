/*
 * Holds filename, fileurl, yw and tip strings for one file entry, with two constructors and plain
 * accessors.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

public class ZdyFile {
    private String filename;
    private String fileurl;
    private String yw = "";
    private String tip = "";

    /**
     * Sets filename and fileurl to "" while yw and tip keep their "" initializers, so every field
     * starts non-null.
     */
    public ZdyFile() {
        this.filename = "";
        this.fileurl = "";
    }

    /**
     * tip is not a parameter and stays ""; passed-in nulls are stored as given.
     */
    public ZdyFile(String filename, String fileurl, String yw) {
        this.filename = filename;
        this.fileurl = fileurl;
        this.yw = yw;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileurl() {
        return fileurl;
    }

    public String getTip() {
        return tip;
    }

    public String getYw() {
        return yw;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setYw(String yw) {
        this.yw = yw;
    }
}
