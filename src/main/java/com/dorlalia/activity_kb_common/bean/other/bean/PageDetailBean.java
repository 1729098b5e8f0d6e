/*
 * Holds page and book identifiers, a book name, two int values hei1 and wid1, and a cnsrc string,
 * and moves them across Android Parcels. writeToParcel writes the seven fields in a fixed order,
 * and the protected Parcel constructor reads them back in that same order when CREATOR, which the
 * platform calls to rebuild instances, invokes it. The public constructor fills every field
 * directly for normal creation.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDetailBean implements Parcelable {
    /**
     * The fields are package-private, so classes in this package can change them without going
     * through the setters.
     */
    String pageNo ;
    String bookId;//书籍id
    String page_rs_id;//页面id
    String bookName;//书籍名称
    int hei1;
    int wid1;
    String cnsrc;
    /**
     * The reads must match writeToParcel exactly: pageNo, bookId, page_rs_id, bookName, hei1,
     * wid1, cnsrc. Adding or reordering a field in one place but not the other shifts every later
     * value.
     */
    protected PageDetailBean(Parcel in) {
        pageNo = in.readString();
        bookId = in.readString();
        page_rs_id = in.readString();
        bookName = in.readString();
        hei1 = in.readInt();
        wid1 = in.readInt();
        cnsrc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageNo);
        dest.writeString(bookId);
        dest.writeString(page_rs_id);
        dest.writeString(bookName);
        dest.writeInt(hei1);
        dest.writeInt(wid1);
        dest.writeString(cnsrc);
    }

    public PageDetailBean( String pageNo, String bookId, String page_rs_id, String bookName, int hei1, int wid1, String cnsrc) {
        this.pageNo = pageNo;
        this.bookId = bookId;
        this.page_rs_id = page_rs_id;
        this.bookName = bookName;
        this.hei1 = hei1;
        this.wid1 = wid1;
        this.cnsrc = cnsrc;
    }

    public static Creator<PageDetailBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags are
        // reported.
        return 0;
    }

    public static final Creator<PageDetailBean> CREATOR = new Creator<PageDetailBean>() {
        @Override
        public PageDetailBean createFromParcel(Parcel in) {
            return new PageDetailBean(in);
        }

        @Override
        public PageDetailBean[] newArray(int size) {
            // The elements start as null and are not filled here.
            return new PageDetailBean[size];
        }
    };

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCnsrc() {
        return cnsrc;
    }

    public int getHei1() {
        return hei1;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPage_rs_id() {
        return page_rs_id;
    }

    public int getWid1() {
        return wid1;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCnsrc(String cnsrc) {
        this.cnsrc = cnsrc;
    }

    public void setHei1(int hei1) {
        this.hei1 = hei1;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPage_rs_id(String page_rs_id) {
        this.page_rs_id = page_rs_id;
    }

    public void setWid1(int wid1) {
        this.wid1 = wid1;
    }
}
