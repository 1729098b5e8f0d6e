/*
 * Holds an xslb list of XslbBean entries, each pairing two Strings, xsxh and xsxm.
 */
package com.dorlalia.activity_kb_common.bean.jfxx.bean;

import java.util.ArrayList;

public class XsLbBean {

    /**
     * Typed as ArrayList rather than List, so setXslb accepts only an ArrayList; null until set.
     */
    private ArrayList<XslbBean> xslb;

    public ArrayList<XslbBean> getXslb() {
        return xslb;
    }

    public void setXslb(ArrayList<XslbBean> xslb) {
        this.xslb = xslb;
    }

    public static class XslbBean {
        private String xsxh;
        private String xsxm;

        public String getXsxh() {
            return xsxh;
        }

        public String getXsxm() {
            return xsxm;
        }

        public void setXsxh(String xsxh) {
            this.xsxh = xsxh;
        }

        public void setXsxm(String xsxm) {
            this.xsxm = xsxm;
        }
    }
}
