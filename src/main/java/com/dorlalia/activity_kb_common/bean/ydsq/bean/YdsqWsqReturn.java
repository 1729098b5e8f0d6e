/*
 * Holds one response as plain mutable fields with no logic: two String fields and four lists, each
 * list typed by one of the nested static classes declared below. Each getter returns the stored
 * reference as it is, so a caller that changes a returned list changes this object's state. Fields
 * stay null until a setter is called. The nested classes are likewise plain holders of two or
 * three Strings, and XnxqBean here is a separate type from the identically shaped XnxqBean in
 * YdsqYsqReturn, so values must be copied field by field to move between them.
 */
package com.dorlalia.activity_kb_common.bean.ydsq.bean;

import java.util.List;

public class YdsqWsqReturn {
    private List<XnxqBean> xnxq;
    private List<YdlbBean> ydlb;
    /**
     * Unlike the field of the same name in YdsqYsqReturn, which is a list of records, this one is
     * a single String.
     */
    private String ydsq;
    private List<YdsqtimeBean> ydsqtime;
    private String ydstate;
    private List<YdyyBean> ydyy;

    public List<XnxqBean> getXnxq() {
        return xnxq;
    }

    public List<YdlbBean> getYdlb() {
        return ydlb;
    }

    public String getYdsq() {
        return ydsq;
    }

    public List<YdsqtimeBean> getYdsqtime() {
        return ydsqtime;
    }

    public String getYdstate() {
        return ydstate;
    }

    public List<YdyyBean> getYdyy() {
        return ydyy;
    }

    public void setXnxq(List<XnxqBean> xnxq) {
        this.xnxq = xnxq;
    }

    public void setYdlb(List<YdlbBean> ydlb) {
        this.ydlb = ydlb;
    }

    public void setYdsq(String ydsq) {
        this.ydsq = ydsq;
    }

    public void setYdsqtime(List<YdsqtimeBean> ydsqtime) {
        this.ydsqtime = ydsqtime;
    }

    public void setYdstate(String ydstate) {
        this.ydstate = ydstate;
    }

    public void setYdyy(List<YdyyBean> ydyy) {
        this.ydyy = ydyy;
    }

    /**
     * Three String fields with no validation; nothing here ties groupcode to any code value.
     */
    public static class YdyyBean {
        private String code;
        private String groupcode;
        private String named;

        public String getCode() {
            return code;
        }

        public String getGroupcode() {
            return groupcode;
        }

        public String getNamed() {
            return named;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGroupcode(String groupcode) {
            this.groupcode = groupcode;
        }

        public void setNamed(String named) {
            this.named = named;
        }
    }

    public static class YdlbBean {
        private String code;
        private String named;

        public String getCode() {
            return code;
        }

        public String getNamed() {
            return named;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setNamed(String named) {
            this.named = named;
        }
    }

    /**
     * start and end are kept as raw Strings; nothing here parses them or checks that start
     * precedes end.
     */
    public static class YdsqtimeBean {
        private String end;
        private String start;

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    public static class XnxqBean {
        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }
}
