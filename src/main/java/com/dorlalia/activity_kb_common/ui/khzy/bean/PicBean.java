/*
 * Holds a picture's flag, float width and height, picId, path and an isFistEnter switch, with four
 * constructors that set different subsets.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class PicBean {

    int flag;
    float width;
    float height;
    String picId;
    String path;
    /**
     * Read through isFistEnter() and written through setFistEnter; only the six-argument
     * constructor sets it, the others leave it false.
     */
    boolean isFistEnter;

    public boolean isFistEnter() {
        return isFistEnter;
    }

    public void setFistEnter(boolean fistEnter) {
        isFistEnter = fistEnter;
    }

    public PicBean() {
    }

    public PicBean(int flag, float width, float height, String picId, String path) {
        this.flag = flag;
        this.width = width;
        this.height = height;
        this.picId = picId;
        this.path = path;
    }

    /**
     * Leaves picId null and isFistEnter false; for example new PicBean(1, 200f, 100f, "a.jpg")
     * sets only flag, width, height and path.
     */
    public PicBean(int flag, float width, float height, String path) {
        this.flag = flag;
        this.width = width;
        this.height = height;
        this.path = path;
    }


    /**
     * Argument order differs from the five-argument form: isFistEnter sits between picId and path.
     */
    public PicBean(int flag, float width, float height, String picId, boolean isFistEnter, String path) {
        this.flag = flag;
        this.width = width;
        this.height = height;
        this.picId = picId;
        this.isFistEnter = isFistEnter;
        this.path = path;
    }

    public int getFlag() {
        return flag;
    }

    public float getHeight() {
        return height;
    }

    public String getPath() {
        return path;
    }

    public String getPicId() {
        return picId;
    }

    public float getWidth() {
        return width;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
