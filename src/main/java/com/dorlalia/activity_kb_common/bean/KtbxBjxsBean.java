/*
 * Holds one person entry (flag, yhzh, xm, xb) and orders entries by a compStr key that setpx
 * builds from the flag and a pinyin sort key. setpx must run on every entry before sorting.
 * compareTo dereferences compStr and throws NullPointerException while it is null.
 */
package com.dorlalia.activity_kb_common.bean;

import config.PinyinHelper;

public class KtbxBjxsBean implements Comparable<KtbxBjxsBean> {
    private String flag;
    private String yhzh;
    private String xm;
    private String xb;

    private String compStr;//排序字段

    public KtbxBjxsBean(String flag, String yhzh, String xm, String xb) {
        this.flag = flag;
        this.yhzh = yhzh;
        this.xm = xm;
        this.xb = xb;
    }

    /**
     * The prefix is "1" when flag is "0" and "0" otherwise, so under plain string order every
     * entry whose flag is not "0" sorts before all flag "0" entries. After that, type "0" orders
     * by xm and any other type orders by yhzh. A null flag or type throws NullPointerException.
     */
    public void setpx(String type) {
        String s = flag.equals("0") ? "1" : "0";
        if (type.equals("0")) {
            compStr = s + PinyinHelper.PinyinSortKey(xm);
        } else {
            compStr = s + PinyinHelper.PinyinSortKey(yhzh);
        }
    }


    @Override
    public int compareTo(KtbxBjxsBean o) {
        // Entries in one list need the same type passed to setpx, otherwise xm keys and yhzh keys
        // get mixed in one ordering.
        return this.compStr.compareTo(o.getCompStr());
    }

    public String getCompStr() {
        return compStr;
    }

    public String getFlag() {
        return flag;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setCompStr(String compStr) {
        this.compStr = compStr;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
