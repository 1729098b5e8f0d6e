/*
 * Holds one picture entry: a remote path and a local_path, a float width and height, a picId, and
 * int positions index and first_index, plus flag and enter_flag. Five constructors each fill a
 * different subset of these, and getters and setters change them one at a time. The fields have
 * package access, so classes in the same package can read or write them without going through the
 * accessors.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class PicCheckBean {
    String path;
    float width;
    float height;
    String picId;
    int index;
    String local_path;
    int first_index;
    int flag;
    boolean enter_flag;
    boolean isUpdate;
    /**
     * Leaves first_index and flag at 0 and enter_flag false, so callers that need those must use
     * the nine-argument form or the setters.
     */
    public PicCheckBean(int index,String path, float width, float height, String picId,String local_path) {
        this.index = index;
        this.path = path;
        this.width = width;
        this.height = height;
        this.picId = picId;
        this.local_path = local_path;
    }
    /**
     * first_index comes before index and both are int, so swapping them still compiles; e.g. new
     * PicCheckBean(2, 0, ...) stores first_index 2 and index 0.
     */
    public PicCheckBean(int first_index,int index, String path, float width, float height, String picId,
                        String local_path,int flag,boolean enter_flag) {
        this.index = index;
        this.path = path;
        this.width = width;
        this.height = height;
        this.picId = picId;
        this.local_path = local_path;
        this.first_index = first_index;
        this.flag = flag;
        this.enter_flag = enter_flag;
    }

    /**
     * Every reference stays null, every number 0 and every boolean false until a setter is called.
     */
    public PicCheckBean() {
    }

    /**
     * picId and local_path stay null with this form.
     */
    public PicCheckBean(int index, String path, float width, float height) {
        this.index = index;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    /**
     * Same as the four-argument form plus picId; local_path stays null.
     */
    public PicCheckBean(int index, String path, float width, float height, String picId) {
        this.index = index;
        this.path = path;
        this.width = width;
        this.height = height;
        this.picId = picId;
    }

    public int getFirst_index() {
        return first_index;
    }

    public void setFirst_index(int first_index) {
        this.first_index = first_index;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isEnter_flag() {
        return enter_flag;
    }

    public void setEnter_flag(boolean enter_flag) {
        this.enter_flag = enter_flag;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }
}
