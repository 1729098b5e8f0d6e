/*
 * Carries six strings of one note record and implements Parcelable, so an instance can be written
 * into a Parcel and rebuilt from it. writeToParcel and the Parcel constructor must agree on field
 * order, and CREATOR connects that constructor to the Android framework.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeiZhuBean implements Parcelable {

    private String jczxx;
    private String zslx;
    private String dm;
    private String zcxx;
    private String bznr;
    private String whsj;

    public BeiZhuBean(String jczxx, String zslx, String dm, String zcxx, String bznr, String whsj) {
        this.jczxx = jczxx;
        this.zslx = zslx;
        this.dm = dm;
        this.zcxx = zcxx;
        this.bznr = bznr;
        this.whsj = whsj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order jczxx, zslx, dm, zcxx, bznr, whsj must match the reads in
        // BeiZhuBean(Parcel); adding or moving a field on only one side would shift every later
        // value. writeString accepts null, so null fields come back as null.
        dest.writeString(jczxx);
        dest.writeString(zslx);
        dest.writeString(dm);
        dest.writeString(zcxx);
        dest.writeString(bznr);
        dest.writeString(whsj);
    }


    /**
     * Leaves every field null until its setter is called.
     */
    public BeiZhuBean() {

    }

    public BeiZhuBean(Parcel source) {
        jczxx = source.readString();
        zslx = source.readString();
        dm = source.readString();
        zcxx = source.readString();
        bznr = source.readString();
        whsj = source.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor and newArray only allocates an empty array.
     */
    public static final Creator<BeiZhuBean> CREATOR = new Creator<BeiZhuBean>() {

        @Override
        public BeiZhuBean createFromParcel(Parcel source) {
            return new BeiZhuBean(source);
        }

        @Override
        public BeiZhuBean[] newArray(int size) {
            return new BeiZhuBean[size];
        }
    };

    public String getBznr() {
        return bznr;
    }

    public String getDm() {
        return dm;
    }

    public String getJczxx() {
        return jczxx;
    }

    public String getWhsj() {
        return whsj;
    }

    public String getZcxx() {
        return zcxx;
    }

    public String getZslx() {
        return zslx;
    }

    public void setBznr(String bznr) {
        this.bznr = bznr;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJczxx(String jczxx) {
        this.jczxx = jczxx;
    }

    public void setWhsj(String whsj) {
        this.whsj = whsj;
    }

    public void setZcxx(String zcxx) {
        this.zcxx = zcxx;
    }

    public void setZslx(String zslx) {
        this.zslx = zslx;
    }
}
