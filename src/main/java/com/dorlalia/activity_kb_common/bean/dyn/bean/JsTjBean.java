/*
 * Holds two lists, list and ztlist, whose element types ListBean and ZtlistBean have the same dm,
 * mc and selected string fields but are separate classes. A List of one type therefore cannot be
 * assigned to the other field, and converting between them means copying each field.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import java.util.List;

public class JsTjBean {
    private List<ListBean> list;
    private List<ZtlistBean> ztlist;

    public static class ListBean {
        private String dm;
        private String mc;
        /**
         * selected is a String, not a boolean, so callers compare its text instead of testing it
         * directly.
         */
        private String selected;

        public String getDm() {
            return this.dm;
        }

        public String getMc() {
            return this.mc;
        }

        public String getSelected() {
            return this.selected;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public static class ZtlistBean {
        private String dm;
        private String mc;
        /**
         * Same fields as ListBean; a change to one class does not carry over to the other.
         */
        private String selected;

        public String getDm() {
            return this.dm;
        }

        public String getMc() {
            return this.mc;
        }

        public String getSelected() {
            return this.selected;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public List<ZtlistBean> getZtlist() {
        return this.ztlist;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setZtlist(List<ZtlistBean> ztlist) {
        this.ztlist = ztlist;
    }
}
