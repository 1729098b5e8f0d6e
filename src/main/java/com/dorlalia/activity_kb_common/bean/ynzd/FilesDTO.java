/*
 * Holds one file entry as three mutable fields; YnzdListBean keeps a list of these.
 */
package com.dorlalia.activity_kb_common.bean.ynzd;

public class FilesDTO {
    private String filepath;//文件名称
    private String fileurl;
    /**
     * Boxed Integer, so it is null until set; nothing in this class sorts by it.
     */
    private Integer fileorder;

    public Integer getFileorder() {
        return fileorder;
    }

    public String getFilepath() {
        return filepath;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileorder(Integer fileorder) {
        this.fileorder = fileorder;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    /**
     * Quotes the two String fields and prints fileorder bare, so an unset string appears as 'null'
     * inside quotes and an unset order as null.
     */
    @Override
    public String toString() {
        return "FilesDTO{" +
                "filepath='" + filepath + '\'' +
                ", fileurl='" + fileurl + '\'' +
                ", fileorder=" + fileorder +
                '}';
    }
}
