/*
 * Carries eight profile Strings, including a checkFlag, and implements Parcelable so instances can
 * be passed between Android components. writeToParcel and the Parcel constructor must list the
 * fields in the same order, and CREATOR links the framework to that constructor.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HdZzrBeab implements Parcelable {


    /**
     * xb : 女
     * usertype : Users_Teacher
     * yxb : 系部
     * zy : 信息
     * bj : 班级
     * checkFlag:true
     */

    private String bh;
    private String xm;
    private String xb;
    private String usertype;
    private String yxb;
    private String zy;
    private String bj;
    /**
     * Held as a String even though the sample value is true, so callers test the text, for example
     * with Boolean.parseBoolean.
     */
    private String checkFlag;

    public HdZzrBeab(String bh, String xm, String xb, String usertype, String yxb, String zy, String bj, String checkFlag) {
        this.bh = bh;
        this.xm = xm;
        this.xb = xb;
        this.usertype = usertype;
        this.yxb = yxb;
        this.zy = zy;
        this.bj = bj;
        this.checkFlag = checkFlag;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings in a fixed order that the Parcel constructor reads back one by one;
     * adding, removing or moving a field in one method but not the other puts values into the
     * wrong fields. Null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bh);
        dest.writeString(this.xm);
        dest.writeString(this.xb);
        dest.writeString(this.usertype);
        dest.writeString(this.yxb);
        dest.writeString(this.zy);
        dest.writeString(this.bj);
        dest.writeString(this.checkFlag);
    }

    /**
     * Protected, so code outside the package and subclasses rebuilds instances through CREATOR.
     */
    protected HdZzrBeab(Parcel in) {
        this.bh = in.readString();
        this.xm = in.readString();
        this.xb = in.readString();
        this.usertype = in.readString();
        this.yxb = in.readString();
        this.zy = in.readString();
        this.bj = in.readString();
        this.checkFlag = in.readString();
    }

    /**
     * Android reads this static CREATOR field to unmarshal the class from a Parcel; newArray sizes
     * arrays for typed-array reads.
     */
    public static final Parcelable.Creator<HdZzrBeab> CREATOR = new Parcelable.Creator<HdZzrBeab>() {
        @Override
        public HdZzrBeab createFromParcel(Parcel source) {
            return new HdZzrBeab(source);
        }

        @Override
        public HdZzrBeab[] newArray(int size) {
            return new HdZzrBeab[size];
        }
    };

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getYxb() {
        return yxb;
    }

    public void setYxb(String yxb) {
        this.yxb = yxb;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getBj() {
        return bj;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public String getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }
}
