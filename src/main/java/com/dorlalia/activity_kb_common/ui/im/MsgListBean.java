/*
 * Holds a status string, a count and a list of entries, each pairing one message with an int
 * counter. The innermost message type implements Parcelable so a single message can travel in an
 * Intent extra; MessageDetailActivity reads it back with getParcelableExtra("person") and takes
 * its ids, names, app and mtp to open a conversation. Serialization writes the thirteen message
 * fields in one fixed order, and the Parcel constructor reads them back in exactly that order.
 */
package com.dorlalia.activity_kb_common.ui.im;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MsgListBean {

    private String SUCCESS;
    private int NUM;
    private List<DATABean> DATA;

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * One list entry: a message plus cnt, an int that is set only through the constructor or its
     * setter and is not derived here.
     */
    public static class DATABean {

        private MsgBean msg;
        private int cnt;

        public DATABean(MsgBean msg, int cnt) {
            this.msg = msg;
            this.cnt = cnt;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public void setMsg(MsgBean msg) {
            this.msg = msg;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        /**
         * The public constructor takes the same thirteen values in the same order as the parcel
         * layout, with crt the only long.
         */
        public static class MsgBean implements Parcelable {

            private String txt;
            private String mid;
            private String ton;
            private long crt;
            private String fro;
            private String fid;
            private String tid;
            private String typ;
            private String mtp;

            // app: 应用ID
            private String app;
            private String atn;
            private String ate;
            private String sid;

            public MsgBean(String mid, String fid, String tid, String fro, String ton,
                           String mtp, String typ, String txt, long crt, String app,
                           String atn, String ate, String sid) {
                this.mid = mid;
                this.fid = fid;
                this.tid = tid;
                this.fro = fro;
                this.ton = ton;
                this.mtp = mtp;
                this.typ = typ;
                this.txt = txt;
                this.crt = crt;
                this.app = app;
                this.atn = atn;
                this.ate = ate;
                this.sid = sid;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is the wire format: the Parcel constructor must read the same types
                // in the same sequence, so a new field must go at the same position in both. The
                // order in which the fields are declared, with txt first, plays no part in this.
                dest.writeString(this.mid);
                dest.writeString(this.fid);
                dest.writeString(this.tid);
                dest.writeString(this.fro);
                dest.writeString(this.ton);
                dest.writeString(this.mtp);
                dest.writeString(this.typ);
                dest.writeString(this.txt);
                dest.writeLong(this.crt);
                dest.writeString(this.app);
                dest.writeString(this.atn);
                dest.writeString(this.ate);
                dest.writeString(this.sid);
            }

            protected MsgBean(Parcel in) {
                // Reads back in writeToParcel order; null strings come back as null because
                // writeString and readString keep them.
                this.mid = in.readString();
                this.fid = in.readString();
                this.tid = in.readString();
                this.fro = in.readString();
                this.ton = in.readString();
                this.mtp = in.readString();
                this.typ = in.readString();
                this.txt = in.readString();
                this.crt = in.readLong();
                this.app = in.readString();
                this.atn = in.readString();
                this.ate = in.readString();
                this.sid = in.readString();
            }

            /**
             * Required by the Parcelable contract: getParcelableExtra uses createFromParcel to
             * rebuild a MsgBean, and newArray serves typed array reads.
             */
            public static final Parcelable.Creator<MsgBean> CREATOR = new Parcelable.Creator<MsgBean>() {
                @Override
                public MsgBean createFromParcel(Parcel source) {
                    return new MsgBean(source);
                }

                @Override
                public MsgBean[] newArray(int size) {
                    return new MsgBean[size];
                }
            };

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getTon() {
                return ton;
            }

            public void setTon(String ton) {
                this.ton = ton;
            }

            public long getCrt() {
                return crt;
            }

            public void setCrt(long crt) {
                this.crt = crt;
            }

            public String getFro() {
                return fro;
            }

            public void setFro(String fro) {
                this.fro = fro;
            }

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getTyp() {
                return typ;
            }

            public void setTyp(String typ) {
                this.typ = typ;
            }

            public String getMtp() {
                return mtp;
            }

            public void setMtp(String mtp) {
                this.mtp = mtp;
            }

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public String getAtn() {
                return atn;
            }

            public void setAtn(String atn) {
                this.atn = atn;
            }

            public String getAte() {
                return ate;
            }

            public void setAte(String ate) {
                this.ate = ate;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }
        }
    }
}
