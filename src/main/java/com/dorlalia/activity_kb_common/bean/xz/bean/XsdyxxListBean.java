package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;

/**
 * 学生党员信息列表: one entry per student (account, name, sex, join date).
 */
public class XsdyxxListBean {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String yhzh;
        private String xm;
        private String xb;
        private String rdrq;

        public String getYhzh() {
            return yhzh;
        }

        public String getXm() {
            return xm;
        }

        public String getXb() {
            return xb;
        }

        public String getRdrq() {
            return rdrq;
        }
    }
}
