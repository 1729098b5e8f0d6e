/*
 * Wraps a single string as an Android Parcelable so it can be passed between components:
 * writeToParcel writes that string, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package com.dorlalia.activity_kb_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SkbjmcInfo implements Parcelable {
    String skbjmc;

    public SkbjmcInfo(String skbjmc) {
        this.skbjmc = skbjmc;
    }

    /**
     * Reads must mirror writeToParcel in count and order, so any added field has to be written and
     * read at the same position in both.
     */
    public SkbjmcInfo(Parcel in) {
        skbjmc=in.readString();
    }

    private void String(Parcel in){
        skbjmc=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skbjmc);
    }
    public static final Parcelable.Creator<SkbjmcInfo> CREATOR= new Creator<SkbjmcInfo>() {
        @Override
        public SkbjmcInfo createFromParcel(Parcel source) {
            return new SkbjmcInfo(source);
        }

        @Override
        public SkbjmcInfo[] newArray(int size) {
            return new SkbjmcInfo[size];
        }
    };
}
