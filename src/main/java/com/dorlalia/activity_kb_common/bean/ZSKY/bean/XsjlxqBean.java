/*
 * Describes three levels of nesting. The resultset holds ResultsetBean entries, each with a list
 * of strings and a list of DisplayBean groups. Each group holds its own list of ListBean label and
 * value pairs, plus num and style strings. The types only store and return what is set; nothing
 * here orders, counts or checks the entries, and every field starts as null.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class XsjlxqBean {

    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        private List<String> cyrsTabledisplay;
        private List<DisplayBean> display;

        public List<String> getCyrsTabledisplay() {
            return cyrsTabledisplay;
        }

        public List<DisplayBean> getDisplay() {
            return display;
        }

        public void setCyrsTabledisplay(List<String> cyrsTabledisplay) {
            this.cyrsTabledisplay = cyrsTabledisplay;
        }

        public void setDisplay(List<DisplayBean> display) {
            this.display = display;
        }

        /**
         * This DisplayBean is nested inside ResultsetBean, so the name DisplayBean in this class
         * resolves to this type ahead of any top-level class of that name in the package. num is a
         * String that is never parsed, so it need not hold digits.
         */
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
                 * Label and value are plain strings with no defaults.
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
