/*
 * Holds one element of ReturnXyqSybean's list. It covers author and school fields, content,
 * images, pinning and follow flags, and a nested PjBean carrying the agree list. Every value is a
 * string except images, whose elements are TzscBean.ImagesBean from another package, and pj. Each
 * member is a plain getter/setter pair that performs no checks and makes no copies.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import com.dorlalia.activity_kb_common.bean.TzscBean.ImagesBean;

import java.util.List;

public class ListBean {
    private String dmAndFlag;//5935268_20161114133014793_3
    private String flag;//关注标志
    /**
     * Set separately from images, so nothing here keeps the count and the list consistent.
     */
    private String imageCount;//图片数量
    /**
     * The element type comes from TzscBean, not from this package, and the getter returns this
     * same list object.
     */
    private List<ImagesBean> images;//图片列表
    private String iszd;//是否置顶标志
    /**
     * kinds and usertype carry the same code set but are set separately, so read one of them
     * consistently; both are strings, matched as in "4".equals(getKinds()).
     */
    private String kinds;//7用户，4教师，5管理员
    private String lxfs;//联系方式
    private String nr;//内容
    /**
     * A nested object rather than flat fields; it stays null until setPj is called, so check it
     * before reading its agreelist.
     */
    private PjBean pj;//评价
    private String sqr;//申请人（用户）代码
    private String sqsj;//申请时间
    private String usertype;//用户类型（4教师，5管理员，7用户）
    private String uuid;//uuid
    private String xm;//申请人姓名，返回前系统会进行处理（教师需要加老师，用户加家长，学校管理员返回学校姓名）
    private String xxdm;//学校代码
    private String xxmc;//学校名称（学校管理员时需要）

    public String getDmAndFlag() {
        return dmAndFlag;
    }

    public void setDmAndFlag(String dmAndFlag) {
        this.dmAndFlag = dmAndFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getImageCount() {
        return imageCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public String getIszd() {
        return iszd;
    }

    public void setIszd(String iszd) {
        this.iszd = iszd;
    }

    public String getKinds() {
        return kinds;
    }

    public void setKinds(String kinds) {
        this.kinds = kinds;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public PjBean getPj() {
        return pj;
    }

    public void setPj(PjBean pj) {
        this.pj = pj;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }
}
