/*
 * Nested holder in which shlist holds ShlistBean entries, each with a list of button strings, a
 * list of DisplayBean groups and an Object hidekey; each DisplayBean has num, style and a list of
 * lable/value pairs. ShlistBean, DisplayBean and ListBean implement Serializable, so an entry can
 * go through Java serialization. That succeeds only when the runtime lists and the hidekey value
 * are themselves serializable, and HidekeyBean does not implement Serializable.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ShjlNewBean {
    private List<ShlistBean> shlist;

    public static class ShlistBean implements Serializable {
        private List<String> btn;
        private List<DisplayBean> display;
        private Object hidekey;

        public static class DisplayBean implements Serializable {
            private List<ListBean> list;
            private String num;
            private String style;

            public static class ListBean implements Serializable {
                private String lable;
                private String value;

                public String getLable() {
                    return this.lable;
                }

                public String getValue() {
                    return this.value;
                }

                public void setLable(String lable) {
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
            private String dm;

            public String getDm() {
                return this.dm;
            }

            public void setDm(String dm) {
                this.dm = dm;
            }
        }

        public List<String> getBtn() {
            return this.btn;
        }

        public List<DisplayBean> getDisplay() {
            return this.display;
        }

        /**
         * Raw accessor for callers that need the stored object itself rather than its text form.
         */
        public Object getHidekeyObj() {
            return this.hidekey;
        }

        /**
         * A String is returned unchanged; anything else goes through a new Gson instance. A map
         * from the string dm to the string 7 gives {"dm":"7"}, an Integer 5 gives 5, and null
         * gives the text null rather than a null reference.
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

    public List<ShlistBean> getShlist() {
        return this.shlist;
    }

    public void setShlist(List<ShlistBean> shlist) {
        this.shlist = shlist;
    }
}
