/*
 * Models three levels of nesting: a list of XshylistBean, each holding a hidekey string and a list
 * of DisplayBean, each of which holds num, style and a list of ListBean lable/value pairs. Every
 * level stores list references as given and returns them unchanged, so any list may be null.
 */
package com.dorlalia.activity_kb_common.bean.xsjl.bean;

import java.util.List;

public class XshyLbBean {
    private List<XshylistBean> xshylist;

    public List<XshylistBean> getXshylist() {
        return xshylist;
    }

    public void setXshylist(List<XshylistBean> xshylist) {
        this.xshylist = xshylist;
    }

    /**
     * Nested classes are static, so each level can be built on its own without an enclosing
     * instance.
     */
    public static class XshylistBean {
        private List<DisplayBean> display;
        private String hidekey;

        public List<DisplayBean> getDisplay() {
            return display;
        }

        public String getHidekey() {
            return hidekey;
        }

        public void setDisplay(List<DisplayBean> display) {
            this.display = display;
        }

        public void setHidekey(String hidekey) {
            this.hidekey = hidekey;
        }

        public static class DisplayBean {
            private List<ListBean> list;
            private String num;
            private String style;

            public List<ListBean> getList() {
                return list;
            }

            public String getNum() {
                return num;
            }

            public String getStyle() {
                return style;
            }

            /**
             * Keeps the passed list itself; appending to it afterwards changes what getList
             * returns.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public static class ListBean {
                /**
                 * The property is spelled lable, as in getLable and setLable, so any by-name
                 * mapping matches that spelling only.
                 */
                private String lable;
                private String value;

                public String getLable() {
                    return lable;
                }

                public String getValue() {
                    return value;
                }

                public void setLable(String lable) {
                    this.lable = lable;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
