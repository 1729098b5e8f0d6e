/*
 * Nested holder in which sqlist holds SqlistBean entries, each with button strings, a list of
 * DisplayBean groups and an Object hidekey; each group has num, style and a list of ListBean
 * label-value pairs. hidekey can be read two ways: getHidekeyObj returns the stored object, and
 * getHidekey returns its text form. Unlike ShjlNewBean, none of these classes implements
 * Serializable.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import com.google.gson.Gson;

import java.util.List;

public class SqjlNewBean {
    private List<SqlistBean> sqlist;

    public static class SqlistBean {
        private List<String> btn;
        private List<DisplayBean> display;
        private Object hidekey;

        public static class DisplayBean {
            private List<ListBean> list;
            private String num;
            private String style;

            public static class ListBean {
                /**
                 * The field is spelled lable, while its getter and setter use Label, so a tool
                 * that maps by field name sees lable and one that maps by accessor sees label.
                 */
                private String lable;
                private String value;

                public String getLabel() {
                    return this.lable;
                }

                public String getValue() {
                    return this.value;
                }

                public void setLabel(String lable) {
                    this.lable = lable;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public List<ListBean> getList() {
                return this.list;
            }

            public String getNum() {
                return this.num;
            }

            public String getStyle() {
                return this.style;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setStyle(String style) {
                this.style = style;
            }
        }

        public static class HidekeyBean {
            /**
             * Typed holder with dm, xh and xnxq; this class does not convert the Object-typed
             * hidekey into it.
             */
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
         * Returns the stored reference unchanged, which may be any object or null.
         */
        public Object getHidekeyObj() {
            return this.hidekey;
        }

        /**
         * A String comes back unchanged; anything else is turned into JSON by a fresh Gson, so an
         * Integer 3 gives 3 and null gives the text null, never a null reference.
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
