/*
 * Combines two String fields, flag and msg, with a list of six-field String records. The class
 * stores them without reading or checking any of them, so how flag and msg relate to the list is
 * left to the caller.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;

public class XljkListBean {

    private String flag;
    private String msg;
    /**
     * Typed as ArrayList and null until setList runs, so callers must check it before iterating
     * even when flag and msg are set.
     */
    private ArrayList<ListBean> list;

    public String getFlag() {
        return flag;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every field is text and starts as null. Nothing links a record's fields to each other, so
     * any rule between them is up to the caller.
     */
    public static class ListBean {

        private String fhstate;
        private String tjsj;
        private String wt;
        private String ztlb;
        private String fhr;
        private String fhnr;

        public String getFhnr() {
            return fhnr;
        }

        public String getFhr() {
            return fhr;
        }

        public String getFhstate() {
            return fhstate;
        }

        public String getTjsj() {
            return tjsj;
        }

        public String getWt() {
            return wt;
        }

        public String getZtlb() {
            return ztlb;
        }

        public void setFhnr(String fhnr) {
            this.fhnr = fhnr;
        }

        public void setFhr(String fhr) {
            this.fhr = fhr;
        }

        public void setFhstate(String fhstate) {
            this.fhstate = fhstate;
        }

        public void setTjsj(String tjsj) {
            this.tjsj = tjsj;
        }

        public void setWt(String wt) {
            this.wt = wt;
        }

        public void setZtlb(String ztlb) {
            this.ztlb = ztlb;
        }
    }
}
