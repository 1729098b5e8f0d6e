package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Student score list of a 素质拓展 activity (SztzhdcjActivity, step getCkxljkhf_xz): one row per
 * student with xh, xm, xb and cj.
 */
public class CksztzhdXslbcjDetailBean {

    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String xh;
        private String xm;
        private String xb;
        private String cj;

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public String getXb() {
            return xb;
        }

        public String getCj() {
            return cj;
        }
    }
}
