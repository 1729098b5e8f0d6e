/*
 * Holds one record of nineteen string fields plus a list of ImageName, with plain getters and
 * setters and no checks. compareTo orders records by the key that PinyinHelper.PinyinSortKey
 * derives from feedback_date, largest first, so sorting a list of them puts the greatest key at
 * the head. ReturnFfBean carries such a list under fkxx.
 */
package com.dorlalia.activity_kb_common.bean.bzyfk;

import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;

import java.util.List;

import config.PinyinHelper;

public class FfBean implements Comparable<FfBean> {
    private String dm;
    private String xtbb;
    private String customer_id;
    private String usertype;
    private String xm;
    private String lbmc;
    /**
     * Sole input to compareTo. Changing it after a list has been sorted leaves that list out of
     * order until it is sorted again.
     */
    private String feedback_date;
    private String feedback_content;
    private String create_date;
    private String backmsg;
    private String backusertype;
    private String backxm;
    private String lbdm;
    private String feedback_qq;
    private String feedback_tel;
    private String os;
    private String sjxh;
    private String appver;
    private String fkruuid;

    /**
     * Stored and returned by reference through setImages and getImages, null until set, and
     * ignored by compareTo.
     */
    private List<ImageName> images;

    /**
     * contact's key is compared against this object's key, which reverses the usual order: if
     * contact's key is greater, the result is positive and this record sorts after contact. The
     * field is read directly on contact, which Java allows because both objects are FfBean. Only
     * feedback_date counts, so records with equal keys compare as 0 even when create_date or
     * feedback_content differ. A stable sort such as Collections.sort then keeps them in input
     * order.
     */
    @Override
    public int compareTo(FfBean contact) {
        return PinyinHelper.PinyinSortKey(contact.feedback_date).compareTo(
                PinyinHelper.PinyinSortKey(feedback_date));

    }

    public String getAppver() {
        return appver;
    }

    public String getBackmsg() {
        return backmsg;
    }

    public String getBackusertype() {
        return backusertype;
    }

    public String getBackxm() {
        return backxm;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getDm() {
        return dm;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getFeedback_date() {
        return feedback_date;
    }

    public String getFeedback_qq() {
        return feedback_qq;
    }

    public String getFeedback_tel() {
        return feedback_tel;
    }

    public String getFkruuid() {
        return fkruuid;
    }

    public List<ImageName> getImages() {
        return images;
    }

    public String getLbdm() {
        return lbdm;
    }

    public String getLbmc() {
        return lbmc;
    }

    public String getOs() {
        return os;
    }

    public String getSjxh() {
        return sjxh;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getXm() {
        return xm;
    }

    public String getXtbb() {
        return xtbb;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setBackmsg(String backmsg) {
        this.backmsg = backmsg;
    }

    public void setBackusertype(String backusertype) {
        this.backusertype = backusertype;
    }

    public void setBackxm(String backxm) {
        this.backxm = backxm;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public void setFeedback_date(String feedback_date) {
        this.feedback_date = feedback_date;
    }

    public void setFeedback_qq(String feedback_qq) {
        this.feedback_qq = feedback_qq;
    }

    public void setFeedback_tel(String feedback_tel) {
        this.feedback_tel = feedback_tel;
    }

    public void setFkruuid(String fkruuid) {
        this.fkruuid = fkruuid;
    }

    public void setImages(List<ImageName> images) {
        this.images = images;
    }

    public void setLbdm(String lbdm) {
        this.lbdm = lbdm;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setSjxh(String sjxh) {
        this.sjxh = sjxh;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXtbb(String xtbb) {
        this.xtbb = xtbb;
    }
}
