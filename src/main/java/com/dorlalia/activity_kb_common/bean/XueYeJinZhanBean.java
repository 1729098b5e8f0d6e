/*
 * An Android Parcelable holding nine strings. writeToParcel and the Parcel constructor move the
 * fields in the same fixed order, and CREATOR calls that constructor when the platform rebuilds an
 * instance from a Parcel.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XueYeJinZhanBean implements Parcelable {
    private String jcdm;
    private String jcxx;
    private String kcmc;
    private String rkjs;
    private String skbj;
    private String skdd;
    private String skzs;
    private String xq;
    private String skbh;

    /**
     * Fields must be read in exactly the order writeToParcel writes them (jcdm through skbh). A
     * new field has to be added at the same position in both places, or every later value lands in
     * the wrong field.
     */
    public XueYeJinZhanBean(Parcel in) {
        jcdm = in.readString();
        jcxx = in.readString();
        kcmc = in.readString();
        rkjs = in.readString();
        skbj = in.readString();
        skdd = in.readString();
        skzs = in.readString();
        xq = in.readString();
        skbh = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jcdm);
        dest.writeString(jcxx);
        dest.writeString(kcmc);
        dest.writeString(rkjs);
        dest.writeString(skbj);
        dest.writeString(skdd);
        dest.writeString(skzs);
        dest.writeString(xq);
        dest.writeString(skbh);
    }


    /**
     * The Parcelable contract requires a public static field named CREATOR. newArray only
     * allocates an array whose slots are null.
     */
    public static final Creator<XueYeJinZhanBean> CREATOR = new Creator<XueYeJinZhanBean>() {
        @Override
        public XueYeJinZhanBean createFromParcel(Parcel in) {
            return new XueYeJinZhanBean(in);
        }

        @Override
        public XueYeJinZhanBean[] newArray(int size) {
            return new XueYeJinZhanBean[size];
        }
    };

    /**
     * Leaves all nine fields null until the setters fill them, for building an instance by hand
     * rather than from a Parcel.
     */
    public XueYeJinZhanBean() {

    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getJcdm() {
        return jcdm;
    }

    public String getJcxx() {
        return jcxx;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getRkjs() {
        return rkjs;
    }

    public String getSkbh() {
        return skbh;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getSkdd() {
        return skdd;
    }

    public String getSkzs() {
        return skzs;
    }

    public String getXq() {
        return xq;
    }

    public void setJcdm(String jcdm) {
        this.jcdm = jcdm;
    }

    public void setJcxx(String jcxx) {
        this.jcxx = jcxx;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setRkjs(String rkjs) {
        this.rkjs = rkjs;
    }

    public void setSkbh(String skbh) {
        this.skbh = skbh;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public void setSkzs(String skzs) {
        this.skzs = skzs;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }
}
