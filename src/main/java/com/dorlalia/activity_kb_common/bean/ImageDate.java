/*
 * Stores the four text fields named in the sample above, with a full constructor, an empty one and
 * a toString that prints all four.
 */
package com.dorlalia.activity_kb_common.bean;

public class ImageDate {

    /**
     * flag : null
     * success : true
     * savePath : null
     * fileNameFileName : ****
     */

    private String flag;
    /**
     * Text, as in the sample's true, so compare it as a String such as "true" rather than parsing
     * a boolean.
     */
    private String success;
    private String savePath;
    /**
     * The doubled name matches the sample key above.
     */
    private String fileNameFileName;

    public ImageDate(String flag, String success, String savePath, String fileNameFileName) {
        this.flag = flag;
        this.success = success;
        this.savePath = savePath;
        this.fileNameFileName = fileNameFileName;
    }
    public ImageDate() {

    }

    public String getFileNameFileName() {
        return fileNameFileName;
    }

    public String getFlag() {
        return flag;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getSuccess() {
        return success;
    }

    public void setFileNameFileName(String fileNameFileName) {
        this.fileNameFileName = fileNameFileName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Null fields print inside quotes, e.g. savePath='null' when it is unset.
     */
    @Override
    public String toString() {
        return "ImageDate{" +
                "flag='" + flag + '\'' +
                ", success='" + success + '\'' +
                ", savePath='" + savePath + '\'' +
                ", fileNameFileName='" + fileNameFileName + '\'' +
                '}';
    }
}
