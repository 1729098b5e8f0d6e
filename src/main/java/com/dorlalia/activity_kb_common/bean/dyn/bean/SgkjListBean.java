/*
 * Nested holder four levels deep: sqlist holds SqlistBean entries, each with an Object hidekey and
 * a list of XqergridlistBean rows, and each row holds a list of XqerbtngridBean cells. Each cell
 * stores align, offset, route, span, style and value as plain strings. A reader walks sqlist, then
 * xqergridlist, then xqerbtngrid, and the list at any level may be null if it was never set.
 * Unlike similar beans in this package, getHidekey here returns the raw Object with no JSON
 * conversion.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import java.util.List;

public class SgkjListBean {
    private List<SqlistBean> sqlist;

    public static class SqlistBean {
        /**
         * Typed as Object, so any value fits. HidekeyBean below is not its declared type, so a
         * caller that wants xxx and yyy must convert the value itself.
         */
        private Object hidekey;
        private List<XqergridlistBean> xqergridlist;

        public static class HidekeyBean {
            private String xxx;
            private String yyy;

            public String getXxx() {
                return this.xxx;
            }

            public String getYyy() {
                return this.yyy;
            }

            public void setXxx(String xxx) {
                this.xxx = xxx;
            }

            public void setYyy(String yyy) {
                this.yyy = yyy;
            }
        }

        public static class XqergridlistBean {
            private List<XqerbtngridBean> xqerbtngrid;

            public static class XqerbtngridBean {
                private String align;
                /**
                 * offset and span are Strings, so numeric use needs parsing, and a null or
                 * non-numeric value fails at that parse, not here.
                 */
                private String offset;
                private String route;
                private String span;
                private String style;
                private String value;

                public String getAlign() {
                    return this.align;
                }

                public String getOffset() {
                    return this.offset;
                }

                public String getRoute() {
                    return this.route;
                }

                public String getSpan() {
                    return this.span;
                }

                public String getStyle() {
                    return this.style;
                }

                public String getValue() {
                    return this.value;
                }

                public void setAlign(String align) {
                    this.align = align;
                }

                public void setOffset(String offset) {
                    this.offset = offset;
                }

                public void setRoute(String route) {
                    this.route = route;
                }

                public void setSpan(String span) {
                    this.span = span;
                }

                public void setStyle(String style) {
                    this.style = style;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public List<XqerbtngridBean> getXqerbtngrid() {
                return this.xqerbtngrid;
            }

            public void setXqerbtngrid(List<XqerbtngridBean> xqerbtngrid) {
                this.xqerbtngrid = xqerbtngrid;
            }
        }

        /**
         * Returns the stored value unchanged, which may be a String, another object or null.
         */
        public Object getHidekey() {
            return this.hidekey;
        }

        public List<XqergridlistBean> getXqergridlist() {
            return this.xqergridlist;
        }

        public void setHidekey(Object hidekey) {
            this.hidekey = hidekey;
        }

        public void setXqergridlist(List<XqergridlistBean> xqergridlist) {
            this.xqergridlist = xqergridlist;
        }
    }

    public List<SqlistBean> getSqlist() {
        return this.sqlist;
    }

    public void setSqlist(List<SqlistBean> sqlist) {
        this.sqlist = sqlist;
    }
}
