/*
 * An Android Parcelable with eighteen string fields, all starting as empty strings. writeToParcel
 * and the Parcel constructor handle seventeen of them in the same order; check is left out. The
 * accessors for khfs_id and yxtjstr use the property names KhfsId and Yxtj.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YuxuanBean implements Parcelable {
    /**
     * The empty-string initializers mean a new YuxuanBean() returns "" rather than null from every
     * getter. A setter called with null, or a null read from a Parcel, can still leave a field
     * null.
     */
    private String kcmc = "";
    private String kcfw = "";
    private String xh = "";
    private String kcid = "";
    private String nj = "";
    private String zyid = "";
    private String njzy = "";
    private String zjjs = "";
    private String xn = "";
    private String xq = "";
    private String kclb = "";
    private String kclb2 = "";

    private String khfs_id = "";
    private String yxtjstr = "";
    private String xf = "";
    /**
     * check is not written to or read from a Parcel, so an instance rebuilt through CREATOR keeps
     * its initial empty string here whatever the sender held.
     */
    private String check = "";
    private String ip = "";
    private String disableFlag = "";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kcfw);
        dest.writeString(kcmc);
        dest.writeString(xh);
        dest.writeString(kcid);
        dest.writeString(nj);
        dest.writeString(zyid);
        dest.writeString(njzy);
        dest.writeString(zjjs);
        dest.writeString(xn);
        dest.writeString(xq);
        dest.writeString(kclb);
        dest.writeString(kclb2);
        dest.writeString(khfs_id);
        dest.writeString(yxtjstr);
        dest.writeString(xf);
        dest.writeString(disableFlag);
        dest.writeString(ip);
    }
    public YuxuanBean(){

    }
    /**
     * Field initializers run before this body, so the seventeen reads overwrite their defaults
     * while check keeps its "". Reading in any order other than writeToParcel's shifts every later
     * value into the wrong field.
     */
    public YuxuanBean(Parcel in) {
        kcfw = in.readString();
        kcmc = in.readString();
        xh = in.readString();
        kcid = in.readString();
        nj = in.readString();
        zyid = in.readString();
        njzy = in.readString();
        zjjs = in.readString();
        xn = in.readString();
        xq = in.readString();
        kclb = in.readString();
        kclb2 = in.readString();
        khfs_id = in.readString();
        yxtjstr = in.readString();
        xf = in.readString();
        disableFlag = in.readString();
        ip = in.readString();
    }

    /**
     * Required by the Parcelable contract under this exact name. createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<YuxuanBean> CREATOR = new Creator<YuxuanBean>() {
        @Override
        public YuxuanBean createFromParcel(Parcel in) {
            return new YuxuanBean(in);
        }

        @Override
        public YuxuanBean[] newArray(int size) {
            return new YuxuanBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCheck() {
        return check;
    }

    public String getDisableFlag() {
        return disableFlag;
    }

    public String getIp() {
        return ip;
    }

    public String getKcfw() {
        return kcfw;
    }

    public String getKcid() {
        return kcid;
    }

    public String getKclb() {
        return kclb;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKclb2() {
        return kclb2;
    }

    /**
     * The getter is named for property KhfsId while the field is khfs_id, so anything that matches
     * accessors by name sees KhfsId.
     */
    public String getKhfsId() {
        return khfs_id;
    }

    public String getNj() {
        return nj;
    }

    public String getNjzy() {
        return njzy;
    }

    public String getXf() {
        return xf;
    }

    public String getXh() {
        return xh;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    /**
     * Returns yxtjstr under the property name Yxtj; setYxtj writes the same field.
     */
    public String getYxtj() {
        return yxtjstr;
    }

    public String getZjjs() {
        return zjjs;
    }

    public String getZyid() {
        return zyid;
    }

    /**
     * Values set here are lost when the bean is passed through a Parcel, because writeToParcel
     * skips check.
     */
    public void setCheck(String check) {
        this.check = check;
    }

    public void setDisableFlag(String disableFlag) {
        this.disableFlag = disableFlag;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setKcfw(String kcfw) {
        this.kcfw = kcfw;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public void setKclb(String kclb) {
        this.kclb = kclb;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKclb2(String kclb2) {
        this.kclb2 = kclb2;
    }

    public void setKhfsId(String khfs_id) {
        this.khfs_id = khfs_id;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setNjzy(String njzy) {
        this.njzy = njzy;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setYxtj(String yxtjstr
    ) {
        this.yxtjstr = yxtjstr
        ;
    }

    public void setZjjs(String zjjs) {
        this.zjjs = zjjs;
    }

    public void setZyid(String zyid) {
        this.zyid = zyid;
    }}
