/*
 * Holds one chat history response: a SUCCESS string, a NUM count and a DATA list of message
 * records. The class and its nested DATABean are plain getter and setter containers with no
 * validation. ChatMessageAdapter reads DATABean records to lay out rows: fid and tid against the
 * current user id, fro for the name, mtp and typ for the message kind, txt for the text and crt
 * for the time.
 */
package com.dorlalia.activity_kb_common.ui.im;

public class HistoryBean {

    private String SUCCESS;
    private int NUM;
    /**
     * No default is set, so this stays null until setDATA is called.
     */
    private java.util.List<DATABean> DATA;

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

    public java.util.List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(java.util.List<DATABean> DATA) {
        this.DATA = DATA;
    }

    /**
     * Being static, it can be created without a HistoryBean instance, for example with the
     * no-argument constructor below.
     */
    public static class DATABean {

        private String mid;
        /**
         * Sender id. The adapter puts a record on the right when this equals its uid, and also
         * uses it as the head-image cache key.
         */
        private String fid;
        /**
         * Receiver id. The adapter puts a record on the left when this equals its uid and fid does
         * not.
         */
        private String tid;
        private String fro;
        private String ton;
        /**
         * mtp and typ are compared with string literals in the adapter, so null values there make
         * the adapter throw.
         */
        private String mtp;
        private String typ;
        private String txt;
        /**
         * Time in seconds. The adapter subtracts neighbouring values for headers and multiplies by
         * 1000 when formatting.
         */
        private long crt;
        private String app;
        private String atn;
        private String ate;
        private String ati;
        private Object ext;
        private String dev;
        private String sid;

        /**
         * The parameters follow the same order as the fields, so a swapped argument of the same
         * type compiles without error.
         */
        public DATABean(String mid, String fid, String tid, String fro, String ton,
                        String mtp, String typ, String txt, long crt, String app, String atn,
                        String ate, String ati, Object ext, String dev, String sid) {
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
            this.ati = ati;
            this.ext = ext;
            this.dev = dev;
            this.sid = sid;
        }

        /**
         * Leaves every reference field null and crt at 0.
         */
        public DATABean() {
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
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

        public String getFro() {
            return fro;
        }

        public void setFro(String fro) {
            this.fro = fro;
        }

        public String getTon() {
            return ton;
        }

        public void setTon(String ton) {
            this.ton = ton;
        }

        public String getMtp() {
            return mtp;
        }

        public void setMtp(String mtp) {
            this.mtp = mtp;
        }

        public String getTyp() {
            return typ;
        }

        public void setTyp(String typ) {
            this.typ = typ;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public long getCrt() {
            return crt;
        }

        /**
         * Takes an int that is widened to long, so through this setter crt stays within the int
         * range.
         */
        public void setCrt(int crt) {
            this.crt = crt;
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

        public String getAti() {
            return ati;
        }

        public void setAti(String ati) {
            this.ati = ati;
        }

        public Object getExt() {
            return ext;
        }

        public void setExt(Object ext) {
            this.ext = ext;
        }

        public String getDev() {
            return dev;
        }

        public void setDev(String dev) {
            this.dev = dev;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }
    }
}
