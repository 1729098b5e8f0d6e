/*
 * Nested holder in which sqlist holds SqlistBean entries, each with button strings, a list of
 * DisplayBean label-value records and an Object hidekey. getHidekey is the only accessor for
 * hidekey and always returns a String, so the stored object's own type cannot be read back through
 * this class.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import com.google.gson.Gson;

import java.util.List;

public class SqjlBean {
    private List<SqlistBean> sqlist;

    public static class SqlistBean {
        private List<String> btn;
        private List<DisplayBean> display;
        private Object hidekey;

        public static class DisplayBean {
            /**
             * The field names mix field_ and filed_ prefixes, and each getter and setter copies
             * its name exactly, so any lookup by name must use the same spelling.
             */
            private String field_label;
            private String filed_value;
            private String filed_ywid;

            public String getField_label() {
                return this.field_label;
            }

            public String getFiled_value() {
                return this.filed_value;
            }

            public String getFiled_ywid() {
                return this.filed_ywid;
            }

            public void setField_label(String field_label) {
                this.field_label = field_label;
            }

            public void setFiled_value(String filed_value) {
                this.filed_value = filed_value;
            }

            public void setFiled_ywid(String filed_ywid) {
                this.filed_ywid = filed_ywid;
            }
        }

        /**
         * Typed holder for the dm, xh and xnxq strings; hidekey is declared as Object, and nothing
         * here turns the stored value into this class.
         */
        public static class HidekeyBean {
            private String dm;
            private String xh;
            private String xnxq;

            public String getDm() {
                return this.dm;
            }

            public String getXh() {
                return this.xh;
            }

            public String getXnxq() {
                return this.xnxq;
            }

            public void setDm(String dm) {
                this.dm = dm;
            }

            public void setXh(String xh) {
                this.xh = xh;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
            }
        }

        public List<String> getBtn() {
            return this.btn;
        }

        public List<DisplayBean> getDisplay() {
            return this.display;
        }

        /**
         * A String passes through as is; any other value, including null, is rendered by Gson, so
         * null yields the four-letter text null and a list of 1 and 2 yields [1,2].
         */
        public String getHidekey() {
            if (this.hidekey instanceof String) {
                return (String) this.hidekey;
            }
            return new Gson().toJson(this.hidekey);
        }

        public void setBtn(List<String> btn) {
            this.btn = btn;
        }

        public void setDisplay(List<DisplayBean> display) {
            this.display = display;
        }

        public void setHidekey(Object hidekey) {
            this.hidekey = hidekey;
        }
    }

    public List<SqlistBean> getSqlist() {
        return this.sqlist;
    }

    public void setSqlist(List<SqlistBean> sqlist) {
        this.sqlist = sqlist;
    }
}
