/*
 * Wraps a list of three-field String records with plain accessors and no logic.
 */
package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.List;

public class CksztzhdTongjiDetailBean {

    /**
     * Null until setList is called, so readers must check for null before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances need no outer object. getList returns the live list of these
     * records, so edits to it change this object.
     */
    public static class ListBean {

        private String dj;
        private String djmc;
        private String rs;

        public String getDj() {
            return dj;
        }

        public String getDjmc() {
            return djmc;
        }

        public String getRs() {
            return rs;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public void setDjmc(String djmc) {
            this.djmc = djmc;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }
    }
}
