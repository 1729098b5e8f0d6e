/*
 * Holds ten string fields for one person record and lets Android pass it between components inside
 * a Parcel. writeToParcel writes the fields in a fixed order, and the protected Parcel constructor
 * reads them back in that same order. CREATOR is the hook the platform calls to run that
 * constructor or to allocate arrays. The public constructor and the setters fill the same fields
 * directly, so an object carries the same state however it was built.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LsHddxbean implements Parcelable{
    private String cyryhbh;//参与人学号
    private String cyryxb;
    private String cyrxxdm;
    private String cyrxm;
    private String hdbdm;
    private String cyrxb;
    private String cyrsf;
    private String cyrbj;
    private String dm;
    private String cyrzy;

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors among them.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the wire format, because a Parcel stores no field names. Each
        // writeString must line up with the readString at the same position in the Parcel
        // constructor. Swapping two lines on one side only would quietly swap those two values on
        // the receiving side. A null field is written as null and read back as null.
        parcel.writeString(cyryhbh);
        parcel.writeString(cyryxb);
        parcel.writeString(cyrxxdm);
        parcel.writeString(cyrxm);
        parcel.writeString(hdbdm);
        parcel.writeString(cyrxb);
        parcel.writeString(cyrsf);
        parcel.writeString(cyrbj);
        parcel.writeString(dm);
        parcel.writeString(cyrzy);
    }
    /**
     * Android finds this field by name when it unparcels the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<LsHddxbean> CREATOR = new Parcelable.Creator<LsHddxbean>(){
        @Override
        public LsHddxbean createFromParcel(Parcel parcel) {
            return new LsHddxbean(parcel);
        }
        @Override
        public LsHddxbean[] newArray(int i) {
            // Only allocates the array; every slot starts as null.
            return new LsHddxbean[i];
        }
    };
    /**
     * Assigns each argument to the field of the same name without checks, so null is accepted and
     * is later parcelled as null.
     */
    public LsHddxbean(String cyryhbh, String cyryxb, String cyrxxdm, String cyrxm, String hdbdm, String cyrxb, String cyrsf, String cyrbj, String dm, String cyrzy) {
        this.cyryhbh = cyryhbh;
        this.cyryxb = cyryxb;
        this.cyrxxdm = cyrxxdm;
        this.cyrxm = cyrxm;
        this.hdbdm = hdbdm;
        this.cyrxb = cyrxb;
        this.cyrsf = cyrsf;
        this.cyrbj = cyrbj;
        this.dm = dm;
        this.cyrzy = cyrzy;
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them. Because it is
     * protected, code outside this package and its subclasses reaches it only through CREATOR.
     */
    protected LsHddxbean(Parcel in) {//反序列化
        cyryhbh = in.readString();
        cyryxb = in.readString();
        cyrxxdm = in.readString();
        cyrxm = in.readString();
        hdbdm = in.readString();
        cyrxb = in.readString();
        cyrsf = in.readString();
        cyrbj = in.readString();
        dm = in.readString();
        cyrzy = in.readString();
    }

    public String getDm() {
        return dm;
    }

    public String getCyryxb() {
        return cyryxb;
    }

    public String getCyrbj() {
        return cyrbj;
    }

    public String getCyrsf() {
        return cyrsf;
    }

    public String getCyrxb() {
        return cyrxb;
    }

    public String getCyrxm() {
        return cyrxm;
    }

    public String getCyrxxdm() {
        return cyrxxdm;
    }

    public String getCyryhbh() {
        return cyryhbh;
    }

    public String getCyrzy() {
        return cyrzy;
    }

    public String getHdbdm() {
        return hdbdm;
    }

    public void setCyrbj(String cyrbj) {
        this.cyrbj = cyrbj;
    }

    public void setCyrsf(String cyrsf) {
        this.cyrsf = cyrsf;
    }

    public void setCyrxb(String cyrxb) {
        this.cyrxb = cyrxb;
    }

    public void setCyrxm(String cyrxm) {
        this.cyrxm = cyrxm;
    }

    public void setCyrxxdm(String cyrxxdm) {
        this.cyrxxdm = cyrxxdm;
    }

    public void setCyryhbh(String cyryhbh) {
        this.cyryhbh = cyryhbh;
    }

    public void setCyryxb(String cyryxb) {
        this.cyryxb = cyryxb;
    }

    public void setCyrzy(String cyrzy) {
        this.cyrzy = cyrzy;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setHdbdm(String hdbdm) {
        this.hdbdm = hdbdm;
    }
}
