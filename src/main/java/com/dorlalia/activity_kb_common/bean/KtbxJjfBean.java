/*
 * Holds one entry named by mc and dm, with jyzt and jjfbz strings and two attached lists, one of
 * KtbxXsJcBean and one of KtbxXsBean. It can travel between Android components as a Parcelable.
 * The parcel carries only the four strings, so an instance rebuilt through CREATOR has both lists
 * null until the list setters are called again.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class KtbxJjfBean implements Parcelable {
    private String mc;
    private String dm;
    private String jyzt;
    private String jjfbz;

    public void setKtbxXsBeans(List<KtbxXsBean> mKtbxXsBeans) {
        this.mKtbxXsBeans = mKtbxXsBeans;
    }

    public void setKtbxXsJcBeans(List<KtbxXsJcBean> mKtbxXsJcBeans) {
        this.mKtbxXsJcBeans = mKtbxXsJcBeans;
    }

    /**
     * Null unless set through setKtbxXsJcBeans; none of the constructors fill it.
     */
    private List<KtbxXsJcBean> mKtbxXsJcBeans;
    private List<KtbxXsBean> mKtbxXsBeans;





    /**
     * Leaves both lists null.
     */
    public KtbxJjfBean(String mc, String dm, String jyzt, String jjfbz) {
        this.mc = mc;
        this.dm = dm;
        this.jyzt = jyzt;
        this.jjfbz = jjfbz;
    }

    public KtbxJjfBean(String mc, String dm, String jyzt, String jjfbz, List<KtbxXsBean> mKtbxXsBeans) {
        this.mc = mc;
        this.dm = dm;
        this.jyzt = jyzt;
        this.jjfbz = jjfbz;
        this.mKtbxXsBeans = mKtbxXsBeans;
    }

    /**
     * Leaves jyzt null as well as the KtbxXsJcBean list.
     */
    public KtbxJjfBean(String mc, String dm, String jjfbz, List<KtbxXsBean> mKtbxXsBeans) {
        this.mc = mc;
        this.dm = dm;
        this.jjfbz = jjfbz;
        this.mKtbxXsBeans = mKtbxXsBeans;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding or reordering a
     * field in one method but not the other shifts every later value into the wrong field.
     */
    protected KtbxJjfBean(Parcel in) {
        mc = in.readString();
        dm = in.readString();
        jyzt = in.readString();
        jjfbz = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mc);
        dest.writeString(dm);
        dest.writeString(jyzt);
        dest.writeString(jjfbz);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable needs this public static CREATOR field to rebuild instances; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Creator<KtbxJjfBean> CREATOR = new Creator<KtbxJjfBean>() {
        @Override
        public KtbxJjfBean createFromParcel(Parcel in) {
            return new KtbxJjfBean(in);
        }

        @Override
        public KtbxJjfBean[] newArray(int size) {
            return new KtbxJjfBean[size];
        }
    };

    public String getDm() {
        return dm;
    }

    public String getJjfbz() {
        return jjfbz;
    }

    public String getJyzt() {
        return jyzt;
    }

    public List<KtbxXsBean> getKtbxXsBeans() {
        return mKtbxXsBeans;
    }

    public List<KtbxXsJcBean> getKtbxXsJcBeans() {
        return mKtbxXsJcBeans;
    }

    public String getMc() {
        return mc;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJjfbz(String jjfbz) {
        this.jjfbz = jjfbz;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
