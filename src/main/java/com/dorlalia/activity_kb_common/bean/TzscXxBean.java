/*
 * Holds one message-style record as twelve Strings plus a list of image names kept as plain
 * Strings. All thirteen values are set at once by the single constructor, and each can be replaced
 * later through its setter. Values are stored exactly as given, with no parsing or checks.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class TzscXxBean {
    private String dm;
    private String id;
    private String uuid;
    private String fbruuid;
    private String xm;
    private String xb;
    private String type;
    private String nr;
    private String fstime;
    /**
     * Because isread is a String, callers test it with equals against the expected text rather
     * than as a boolean.
     */
    private String isread;      //是否已读
    /**
     * imageCount is independent of images. Neither the constructor nor setImages updates it, so
     * the two disagree if only one of them is changed.
     */
    private String imageCount;
    private String ysnr;
    private List<String> images;

    /**
     * Every argument except images is a String, so swapping two of them, for example uuid and
     * fbruuid, compiles and stores each in the other's field. The images list is kept by
     * reference.
     */
    public TzscXxBean(String dm, String id, String uuid, String fbruuid, String xm, String xb,
                      String type, String nr, String fstime, String isread, String imageCount,
                      String ysnr, List<String> images) {
        this.dm = dm;
        this.id = id;
        this.uuid = uuid;
        this.fbruuid = fbruuid;
        this.xm = xm;
        this.xb = xb;
        this.type = type;
        this.nr = nr;
        this.fstime = fstime;
        this.isread = isread;
        this.imageCount = imageCount;
        this.ysnr = ysnr;
        this.images = images;
    }

    public String getDm() {
        return dm;
    }

    public String getFbruuid() {
        return fbruuid;
    }

    public String getFstime() {
        return fstime;
    }

    public String getId() {
        return id;
    }

    public String getImageCount() {
        return imageCount;
    }

    /**
     * Returns the stored list itself, so entries added or removed through it change this bean.
     */
    public List<String> getImages() {
        return images;
    }

    public String getIsread() {
        return isread;
    }

    public String getNr() {
        return nr;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYsnr() {
        return ysnr;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFbruuid(String fbruuid) {
        this.fbruuid = fbruuid;
    }

    public void setFstime(String fstime) {
        this.fstime = fstime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYsnr(String ysnr) {
        this.ysnr = ysnr;
    }
}
