/*
 * Holds a currentsj string and a list of SkqdBean rows, each with eight string fields. The outer
 * class and the row class both implement Serializable, so they can be serialized together. No
 * method here validates, converts or derives anything.
 */
package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import java.io.Serializable;
import java.util.List;

public class YxtwBean implements Serializable {

    private String currentsj;
    /**
     * Kept as the given reference, not copied, so later changes to the caller's list are seen
     * through getSkqd.
     */
    private List<SkqdBean> skqd;

    public String getCurrentsj() {
        return currentsj;
    }

    public List<SkqdBean> getSkqd() {
        return skqd;
    }

    public void setCurrentsj(String currentsj) {
        this.currentsj = currentsj;
    }

    public void setSkqd(List<SkqdBean> skqd) {
        this.skqd = skqd;
    }

    /**
     * Static nested, serializable row class. yqdrs and zrs are plain strings, and nothing here
     * compares them or checks one against the other, so any arithmetic on them must parse them
     * first; Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public static class SkqdBean implements Serializable{

        private String dm;
        private String jc;
        private String qdzt;
        private String rq;
        private String state;
        private String yqdrs;
        private String zc;
        private String zrs;

        public String getDm() {
            return dm;
        }

        public String getJc() {
            return jc;
        }

        public String getQdzt() {
            return qdzt;
        }

        public String getRq() {
            return rq;
        }

        public String getState() {
            return state;
        }

        public String getYqdrs() {
            return yqdrs;
        }

        public String getZc() {
            return zc;
        }

        public String getZrs() {
            return zrs;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public void setQdzt(String qdzt) {
            this.qdzt = qdzt;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setYqdrs(String yqdrs) {
            this.yqdrs = yqdrs;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public void setZrs(String zrs) {
            this.zrs = zrs;
        }
    }
}
