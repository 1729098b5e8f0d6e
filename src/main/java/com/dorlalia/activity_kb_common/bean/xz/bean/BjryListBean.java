/*
 * Groups four String header fields with a list of records that each hold four more String fields,
 * all reached through get and set pairs with no validation. Unlike containers whose list starts as
 * null, this one starts with an empty list, so a newly built object can be iterated without a null
 * check.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;
import java.util.List;

public class BjryListBean {

    private String bjmc;
    private String nj;
    private String yxbmc;
    private String zymc;

    /**
     * Each instance gets its own fresh ArrayList, so instances never share this default. Only a
     * setList call with null can make it null again.
     */
    private List<ListBean> list = new ArrayList<>();

    public String getBjmc() {
        return bjmc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNj() {
        return nj;
    }

    public String getYxbmc() {
        return yxbmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setBjmc(String bjmc) {
        this.bjmc = bjmc;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNj(String nj) {
        this.nj = nj;
    }

    public void setYxbmc(String yxbmc) {
        this.yxbmc = yxbmc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }

    public static class ListBean {
        public String getBjryjb() {
            return bjryjb;
        }

        public String getRyxm() {
            return ryxm;
        }

        public String getSybm() {
            return sybm;
        }

        public String getXn() {
            return xn;
        }

        public void setBjryjb(String bjryjb) {
            this.bjryjb = bjryjb;
        }

        public void setRyxm(String ryxm) {
            this.ryxm = ryxm;
        }

        public void setSybm(String sybm) {
            this.sybm = sybm;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }

        private String bjryjb;
        private String ryxm;
        private String sybm;
        private String xn;
    }

}
