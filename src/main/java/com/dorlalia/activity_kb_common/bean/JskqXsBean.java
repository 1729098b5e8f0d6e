/*
 * Holds one student's record with a list of KqycxxBean entries, each a type and count pair, and
 * sorts by the int yccs field in descending order.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class JskqXsBean implements Comparable<JskqXsBean> {

    private String xh;
    private String xm;
    private String xb;
    private String xzbjmc;
    /**
     * Not set by the constructor, so it stays 0 until setYccs is called; sorting before then
     * treats every student as equal.
     */
    private int yccs;
    private List<KqycxxBean> kqycxx;


    public JskqXsBean(String xh, String xm, String xb, String xzbjmc, List<KqycxxBean> kqycxx) {
        this.xh = xh;
        this.xm = xm;
        this.xb = xb;
        this.xzbjmc = xzbjmc;
        this.kqycxx = kqycxx;
    }

    /**
     * Subtracts this count from the other's, so higher counts come first. With 3 here and 5 there,
     * 5 - 3 = 2 is positive and this entry sorts after.
     */
    @Override
    public int compareTo(JskqXsBean another) {
        // 按异常次数降序排列
        return another.getYccs()-this.yccs;
    }

    public List<KqycxxBean> getKqycxx() {
        return kqycxx;
    }

    public String getXb() {
        return xb;
    }

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXzbjmc() {
        return xzbjmc;
    }

    public int getYccs() {
        return yccs;
    }

    public void setKqycxx(List<KqycxxBean> kqycxx) {
        this.kqycxx = kqycxx;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXzbjmc(String xzbjmc) {
        this.xzbjmc = xzbjmc;
    }

    public void setYccs(int yccs) {
        this.yccs = yccs;
    }

    public static class KqycxxBean {
        /**
         * yclx : 旷课
         * yccs : 1
         */

        private String yclx;
        /**
         * Text here, unlike the outer int yccs, so turning it into a number is up to the caller.
         */
        private String yccs;

        public KqycxxBean(String yclx, String yccs) {
            this.yclx = yclx;
            this.yccs = yccs;
        }

        public String getYccs() {
            return yccs;
        }

        public String getYclx() {
            return yclx;
        }

        public void setYccs(String yccs) {
            this.yccs = yccs;
        }

        public void setYclx(String yclx) {
            this.yclx = yclx;
        }
    }
}
