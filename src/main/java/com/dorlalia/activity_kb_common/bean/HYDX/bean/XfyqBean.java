/*
 * Holds a four-level tree: a resultset list of ResultsetBean entries, each with five Strings and
 * an xm1set list; each Xm1setBean has an xm1 String and an xm2set list; each Xm2setBean is a leaf
 * with hdxf, xm2 and yqxf. Only implicit no-argument constructors and getter and setter pairs
 * exist, so every level starts null, and a walk from the root must guard resultset, xm1set and
 * xm2set before iterating. No level computes anything from the levels below it.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class XfyqBean {


    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {

        /**
         * This hdxf and the hdxf of each Xm2setBean are separate fields; nothing here sums leaf
         * values into this one, so they can disagree.
         */
        private String hdxf;
        private String sfddfx;
        private String sftg;
        private String xywcd;
        private String zxf;
        private List<Xm1setBean> xm1set;

        public String getHdxf() {
            return hdxf;
        }

        public void setHdxf(String hdxf) {
            this.hdxf = hdxf;
        }

        public String getSfddfx() {
            return sfddfx;
        }

        public void setSfddfx(String sfddfx) {
            this.sfddfx = sfddfx;
        }

        public String getSftg() {
            return sftg;
        }

        public void setSftg(String sftg) {
            this.sftg = sftg;
        }

        public String getXywcd() {
            return xywcd;
        }

        public void setXywcd(String xywcd) {
            this.xywcd = xywcd;
        }

        public String getZxf() {
            return zxf;
        }

        public void setZxf(String zxf) {
            this.zxf = zxf;
        }

        public List<Xm1setBean> getXm1set() {
            return xm1set;
        }

        public void setXm1set(List<Xm1setBean> xm1set) {
            this.xm1set = xm1set;
        }

        public static class Xm1setBean {

            private String xm1;
            private List<Xm2setBean> xm2set;

            public String getXm1() {
                return xm1;
            }

            public void setXm1(String xm1) {
                this.xm1 = xm1;
            }

            public List<Xm2setBean> getXm2set() {
                return xm2set;
            }

            public void setXm2set(List<Xm2setBean> xm2set) {
                this.xm2set = xm2set;
            }

            public static class Xm2setBean {

                /**
                 * hdxf and yqxf are both Strings, so comparing them directly is lexicographic, for
                 * example "10" before "9"; parse them before any numeric comparison.
                 */
                private String hdxf;
                private String xm2;
                private String yqxf;

                public String getHdxf() {
                    return hdxf;
                }

                public void setHdxf(String hdxf) {
                    this.hdxf = hdxf;
                }

                public String getXm2() {
                    return xm2;
                }

                public void setXm2(String xm2) {
                    this.xm2 = xm2;
                }

                public String getYqxf() {
                    return yqxf;
                }

                public void setYqxf(String yqxf) {
                    this.yqxf = yqxf;
                }
            }
        }
    }
}
