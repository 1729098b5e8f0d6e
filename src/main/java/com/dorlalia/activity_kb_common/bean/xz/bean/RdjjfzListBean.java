package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.ArrayList;

/**
 * 入党积极分子列表: one entry per student (account, name, sex, application and acceptance dates).
 */
public class RdjjfzListBean {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String yhzh;
        private String xm;
        private String xb;
        private String tjrdsqsrq;
        private String tyrdrq;

        public String getYhzh() {
            return yhzh;
        }

        public String getXm() {
            return xm;
        }

        public String getXb() {
            return xb;
        }

        public String getTjrdsqsrq() {
            return tjrdsqsrq;
        }

        public String getTyrdrq() {
            return tyrdrq;
        }
    }
}
