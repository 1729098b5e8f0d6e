/*
 * Holds four string fields together with one BzsjBean and a list of BzsjBean, where each BzsjBean
 * is a pair of strings. Both constructors fill the strings, only the longer one sets the single
 * bzsj, and neither touches the list, which starts empty. With no no-argument constructor, every
 * instance is built through one of the two shown.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;
import java.util.List;

public class Rlbzxx {
    private String yhbzdm;
    private String bzlx;
    private String yhbznr;
    private String ywlxtx;
    private BzsjBean bzsj;
    /**
     * Starts as an empty ArrayList, so getBzsjs returns a non-null list unless setBzsjs was given
     * null.
     */
    private List<BzsjBean> bzsjs = new ArrayList<>();

    /**
     * Leaves bzsj null; callers of getBzsj must allow for that.
     */
    public Rlbzxx(String yhbzdm, String bzlx, String yhbznr, String ywlxtx) {
        this.yhbzdm = yhbzdm;
        this.bzlx = bzlx;
        this.yhbznr = yhbznr;
        this.ywlxtx = ywlxtx;
    }

    public Rlbzxx(String yhbzdm, String bzlx, String yhbznr, String ywlxtx, BzsjBean bzsj) {
        this.yhbzdm = yhbzdm;
        this.bzlx = bzlx;
        this.yhbznr = yhbznr;
        this.ywlxtx = ywlxtx;
        this.bzsj = bzsj;
    }

    public String getBzlx() {
        return bzlx;
    }

    public BzsjBean getBzsj() {
        return bzsj;
    }

    public List<BzsjBean> getBzsjs() {
        return bzsjs;
    }

    public String getYhbzdm() {
        return yhbzdm;
    }

    public String getYhbznr() {
        return yhbznr;
    }

    public String getYwlxtx() {
        return ywlxtx;
    }

    public void setBzlx(String bzlx) {
        this.bzlx = bzlx;
    }

    public void setBzsj(BzsjBean bzsj) {
        this.bzsj = bzsj;
    }

    public void setBzsjs(List<BzsjBean> bzsjs) {
        this.bzsjs = bzsjs;
    }

    public void setYhbzdm(String yhbzdm) {
        this.yhbzdm = yhbzdm;
    }

    public void setYhbznr(String yhbznr) {
        this.yhbznr = yhbznr;
    }

    public void setYwlxtx(String ywlxtx) {
        this.ywlxtx = ywlxtx;
    }

    @Override
    public String toString() {
        // Prints both bzsj and bzsjs, so a null bzsj shows as bzsj=null and an untouched list as
        // bzsjs=[].
        return "Rlbzxx{" +
                "yhbzdm='" + yhbzdm + '\'' +
                ", bzlx='" + bzlx + '\'' +
                ", yhbznr='" + yhbznr + '\'' +
                ", ywlxtx='" + ywlxtx + '\'' +
                ", bzsj=" + bzsj +
                ", bzsjs=" + bzsjs +
                '}';
    }

    /**
     * Static nested class, so it is built without an enclosing Rlbzxx; its only constructor needs
     * both strings.
     */
    public static class BzsjBean {
        private String bzkssj;
        private String bzjssj;

        public BzsjBean(String bzkssj, String bzjssj) {
            this.bzkssj = bzkssj;
            this.bzjssj = bzjssj;
        }

        public String getBzjssj() {
            return bzjssj;
        }

        public String getBzkssj() {
            return bzkssj;
        }

        public void setBzjssj(String bzjssj) {
            this.bzjssj = bzjssj;
        }

        public void setBzkssj(String bzkssj) {
            this.bzkssj = bzkssj;
        }

        @Override
        public String toString() {
            return "BzsjBean{" +
                    "bzkssj='" + bzkssj + '\'' +
                    ", bzjssj='" + bzjssj + '\'' +
                    '}';
        }
    }
}
