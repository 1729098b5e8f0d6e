/*
 * Holds four int coordinates and a string id so Android can pass them between components as a
 * Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds an instance through the
 * protected Parcel constructor. Fields are package-private and also reachable through getters and
 * setters. Nothing checks that x1 is at most x2 or y1 at most y2, so callers must not assume an
 * ordered box.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class X_Y_Bean implements Parcelable {
    int y1;
    int y2;
    int x1;
    int x2;
    String subjectRsId;

    /**
     * Reads in exactly the order writeToParcel writes (y1, y2, x1, x2, then the string). The
     * parcel carries no field names, so changing one order without the other silently swaps
     * values.
     */
    protected X_Y_Bean(Parcel in) {
        y1 = in.readInt();
        y2 = in.readInt();
        x1 = in.readInt();
        x2 = in.readInt();
        subjectRsId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(y1);
        dest.writeInt(y2);
        dest.writeInt(x1);
        dest.writeInt(x2);
        dest.writeString(subjectRsId);
    }

    public X_Y_Bean(int y1, int y2, int x1, int x2, String subjectRsId) {
        this.y1 = y1;
        this.y2 = y2;
        this.x1 = x1;
        this.x2 = x2;
        this.subjectRsId = subjectRsId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and a string are written and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static final field named CREATOR to unmarshal instances, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<X_Y_Bean> CREATOR = new Creator<X_Y_Bean>() {
        @Override
        public X_Y_Bean createFromParcel(Parcel in) {
            return new X_Y_Bean(in);
        }

        @Override
        public X_Y_Bean[] newArray(int size) {
            return new X_Y_Bean[size];
        }
    };

    public static Creator<X_Y_Bean> getCREATOR() {
        return CREATOR;
    }

    public String getSubjectRsId() {
        return subjectRsId;
    }

    public int getX1() {
        return x1;
    }

    public int getX2() {
        return x2;
    }

    public int getY1() {
        return y1;
    }

    public int getY2() {
        return y2;
    }

    public void setSubjectRsId(String subjectRsId) {
        this.subjectRsId = subjectRsId;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public void setX2(int x2) {
        this.x2 = x2;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public void setY2(int y2) {
        this.y2 = y2;
    }
}
