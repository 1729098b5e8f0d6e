/*
 * Serializable wrapper around a list of ListBean records, so an instance can go through Java
 * serialization as one object. The outer class only stores and returns the list reference it was
 * given. ListBean holds seven string values per entry: six are null until set, and dtflag starts
 * as an empty string.
 */
package com.dorlalia.activity_kb_common.bean.wjsjxx.bean;

import java.io.Serializable;
import java.util.List;

public class XswjlbBean implements Serializable {
    /**
     * Null until setList is called; the getter returns the same list instance it was given, so
     * changes the caller makes to that list show up here.
     */
    private List<ListBean> list;
    public List<ListBean> getList() {
        return list;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built and serialized without an enclosing XswjlbBean
     * instance; it implements Serializable itself, which Java serialization needs for each element
     * written inside the list.
     */
    public static class ListBean implements Serializable {
        private String wjid;
        private String wjbt;
        private String flag;
        private String fqbm;
        private String kssj;
        private String jssj;

        public String getDtflag() {
            return dtflag;
        }

        public void setDtflag(String dtflag) {
            this.dtflag = dtflag;
        }

        /**
         * Starts as an empty string rather than null, so getDtflag returns "" before any setter
         * runs; the initializer runs at construction even though the field is declared after its
         * accessors.
         */
        private String dtflag="";

        public String getWjid() {
            return wjid;
        }

        public void setWjid(String wjid) {
            this.wjid = wjid;
        }

        public String getWjbt() {
            return wjbt;
        }

        public void setWjbt(String wjbt) {
            this.wjbt = wjbt;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFqbm() {
            return fqbm;
        }

        public void setFqbm(String fqbm) {
            this.fqbm = fqbm;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }
    }
}
