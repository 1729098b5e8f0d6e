/*
 * Holds one detailed record: the same 39 String properties found in BxdBean, plus two count
 * strings and two image lists whose element types come from nested classes of BxxqBean. Every
 * accessor stores or returns its value unchanged, with no parsing, copying or validation, and
 * every property starts as null. The counts and the lists are independent fields. Keeping
 * imageCount consistent with images, and imageCountCl with imagesCl, is left to whoever fills the
 * bean.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqBean.BxddetailBean.ImagesBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.BxxqBean.BxddetailBean.ImagesClBean;

/**
 * 详情
 */
public class BxdXqBean {
    /**
     * The field set matches the top-level BxdBean name for name, but this class neither extends it
     * nor offers a conversion, so filling one from the other means copying each of the 39
     * properties.
     */
    private String bxdh;
    private String slruuid;
    private String wcruuid;
    private String thruuid;
    private String bxdd;
    private String bxms;
    private String pjjg;
    private String clsm;
    private String clsjwfyj;
    private String fwgs;
    private String lbdm;
    private String lbmc;
    private String xxdm;
    private String wxywc;
    private String slrxm;
    private String wcrxm;
    private String thrxm;
    private String bxsj;
    private String slsj;
    private String wcsj;
    private String thsj;
    private String thsm;
    private String pjsj;
    private String yjclsj;
    private String zt;
    private String slrzh;
    private String wcrzh;
    private String thrzh;
    private String bxruuid;
    private String bxryxbdm;
    private String bxrxm;
    private String bxrzh;
    private String slrsf;
    private String wcrsf;
    private String thrsf;
    private String bxrsf;
    private String bxrdh;
    private String bxryxbmc;
    private String bxrzjqr;
    /**
     * Both counts are held as text, not as int, so a caller that needs a number must parse it and
     * deal with null or non-numeric values itself.
     */
    private String imageCount;
    private String imageCountCl;
    /**
     * Both lists start as null rather than empty, so a caller must check for null before
     * iterating, even when the record has no images.
     */
    private List<ImagesBean> images;
    private List<ImagesClBean> imagesCl;

    /**
     * Getters for the 39 shared properties return the field directly, so an unset property reads
     * as null.
     */
    public String getBxdh() {
        return bxdh;
    }

    public String getSlruuid() {
        return slruuid;
    }

    public String getWcruuid() {
        return wcruuid;
    }

    public String getThruuid() {
        return thruuid;
    }

    public String getBxdd() {
        return bxdd;
    }

    public String getBxms() {
        return bxms;
    }

    public String getPjjg() {
        return pjjg;
    }

    public String getClsm() {
        return clsm;
    }

    public String getClsjwfyj() {
        return clsjwfyj;
    }

    public String getFwgs() {
        return fwgs;
    }

    public String getLbdm() {
        return lbdm;
    }

    public String getLbmc() {
        return lbmc;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getWxywc() {
        return wxywc;
    }

    public String getSlrxm() {
        return slrxm;
    }

    public String getWcrxm() {
        return wcrxm;
    }

    public String getThrxm() {
        return thrxm;
    }

    public String getBxsj() {
        return bxsj;
    }

    public String getSlsj() {
        return slsj;
    }

    public String getWcsj() {
        return wcsj;
    }

    public String getThsj() {
        return thsj;
    }

    public String getThsm() {
        return thsm;
    }

    public String getPjsj() {
        return pjsj;
    }

    public String getYjclsj() {
        return yjclsj;
    }

    public String getZt() {
        return zt;
    }

    public String getSlrzh() {
        return slrzh;
    }

    public String getWcrzh() {
        return wcrzh;
    }

    public String getThrzh() {
        return thrzh;
    }

    public String getBxruuid() {
        return bxruuid;
    }

    public String getBxryxbdm() {
        return bxryxbdm;
    }

    public String getBxrxm() {
        return bxrxm;
    }

    public String getBxrzh() {
        return bxrzh;
    }

    public String getSlrsf() {
        return slrsf;
    }

    public String getWcrsf() {
        return wcrsf;
    }

    public String getThrsf() {
        return thrsf;
    }

    public String getBxrsf() {
        return bxrsf;
    }

    public String getBxrdh() {
        return bxrdh;
    }

    public String getBxryxbmc() {
        return bxryxbmc;
    }

    public String getBxrzjqr() {
        return bxrzjqr;
    }

    /**
     * Returns the stored text as is, with no fallback to the size of images when the count was
     * never set.
     */
    public String getImageCount() {
        return imageCount;
    }

    public String getImageCountCl() {
        return imageCountCl;
    }

    public void setImageCountCl(String imageCountCl) {
        this.imageCountCl = imageCountCl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible in this
     * bean and to any other holder of the same list.
     */
    public List<ImagesClBean> getImagesCl() {
        return imagesCl;
    }

    public void setImagesCl(List<ImagesClBean> imagesCl) {
        this.imagesCl = imagesCl;
    }

    /**
     * There is no default here: before setImages is called this returns null, and afterwards it
     * returns the very list that was passed in.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    /**
     * Setters store their argument unchanged, null included, and a second call replaces the first
     * value.
     */
    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public void setSlruuid(String slruuid) {
        this.slruuid = slruuid;
    }

    public void setWcruuid(String wcruuid) {
        this.wcruuid = wcruuid;
    }

    public void setThruuid(String thruuid) {
        this.thruuid = thruuid;
    }

    public void setBxdd(String bxdd) {
        this.bxdd = bxdd;
    }

    public void setBxms(String bxms) {
        this.bxms = bxms;
    }

    public void setPjjg(String pjjg) {
        this.pjjg = pjjg;
    }

    public void setClsm(String clsm) {
        this.clsm = clsm;
    }

    public void setClsjwfyj(String clsjwfyj) {
        this.clsjwfyj = clsjwfyj;
    }

    public void setFwgs(String fwgs) {
        this.fwgs = fwgs;
    }

    public void setLbdm(String lbdm) {
        this.lbdm = lbdm;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setWxywc(String wxywc) {
        this.wxywc = wxywc;
    }

    public void setSlrxm(String slrxm) {
        this.slrxm = slrxm;
    }

    public void setWcrxm(String wcrxm) {
        this.wcrxm = wcrxm;
    }

    public void setThrxm(String thrxm) {
        this.thrxm = thrxm;
    }

    public void setBxsj(String bxsj) {
        this.bxsj = bxsj;
    }

    public void setSlsj(String slsj) {
        this.slsj = slsj;
    }

    public void setWcsj(String wcsj) {
        this.wcsj = wcsj;
    }

    public void setThsj(String thsj) {
        this.thsj = thsj;
    }

    public void setThsm(String thsm) {
        this.thsm = thsm;
    }

    public void setPjsj(String pjsj) {
        this.pjsj = pjsj;
    }

    public void setYjclsj(String yjclsj) {
        this.yjclsj = yjclsj;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setSlrzh(String slrzh) {
        this.slrzh = slrzh;
    }

    public void setWcrzh(String wcrzh) {
        this.wcrzh = wcrzh;
    }

    public void setThrzh(String thrzh) {
        this.thrzh = thrzh;
    }

    public void setBxruuid(String bxruuid) {
        this.bxruuid = bxruuid;
    }

    public void setBxryxbdm(String bxryxbdm) {
        this.bxryxbdm = bxryxbdm;
    }

    public void setBxrxm(String bxrxm) {
        this.bxrxm = bxrxm;
    }

    public void setBxrzh(String bxrzh) {
        this.bxrzh = bxrzh;
    }

    public void setSlrsf(String slrsf) {
        this.slrsf = slrsf;
    }

    public void setWcrsf(String wcrsf) {
        this.wcrsf = wcrsf;
    }

    public void setThrsf(String thrsf) {
        this.thrsf = thrsf;
    }

    public void setBxrsf(String bxrsf) {
        this.bxrsf = bxrsf;
    }

    public void setBxrdh(String bxrdh) {
        this.bxrdh = bxrdh;
    }

    public void setBxryxbmc(String bxryxbmc) {
        this.bxryxbmc = bxryxbmc;
    }

    public void setBxrzjqr(String bxrzjqr) {
        this.bxrzjqr = bxrzjqr;
    }

    /**
     * setImageCount and setImages sit at the end, apart from their imagesCl counterparts near the
     * getters. Both pairs behave the same way and store the argument unchanged.
     */
    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * Stores the caller's list reference, so later changes made through the caller's reference
     * show up in getImages().
     */
    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }
}
