/*
 * Holds a second response shape as mutable fields: a list of XnxqBean, a list of YdsqBean records,
 * a list of YdsqtimeBean ranges and one ydstate String. It shares field names with YdsqWsqReturn,
 * but ydsq here is a list of records rather than a String, and its nested classes are separate
 * types with no shared parent. Getters hand back the stored list references, and setters store
 * whatever is passed, including null, with no copying or checks. Nothing is initialised, so a
 * field that was never set reads as null rather than as an empty list.
 */
package com.dorlalia.activity_kb_common.bean.ydsq.bean;

import java.util.List;

public class YdsqYsqReturn {

    private List<XnxqBean> xnxq;
    /**
     * Each YdsqBean carries its own xnxq String, apart from the top-level xnxq list of XnxqBean;
     * no code here links the two.
     */
    private List<YdsqBean> ydsq;
    private List<YdsqtimeBean> ydsqtime;
    private String ydstate;

    public List<XnxqBean> getXnxq() {
        return xnxq;
    }

    public List<YdsqBean> getYdsq() {
        return ydsq;
    }

    public List<YdsqtimeBean> getYdsqtime() {
        return ydsqtime;
    }

    public String getYdstate() {
        return ydstate;
    }

    public void setXnxq(List<XnxqBean> xnxq) {
        this.xnxq = xnxq;
    }

    public void setYdsq(List<YdsqBean> ydsq) {
        this.ydsq = ydsq;
    }

    public void setYdsqtime(List<YdsqtimeBean> ydsqtime) {
        this.ydsqtime = ydsqtime;
    }

    public void setYdstate(String ydstate) {
        this.ydstate = ydstate;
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

    /**
     * Nine String fields, each stored and returned as given; the fields ending in dm and mc sit
     * side by side, but nothing in this class keeps them consistent with each other.
     */
    public static class YdsqBean {
        private String bz;
        private String flag;
        private String state;
        private String xnxq;
        private String xnxqm;
        private String ydlbdm;
        private String ydlbmc;
        private String ydyydm;
        private String ydyymc;

        public String getBz() {
            return bz;
        }

        public String getFlag() {
            return flag;
        }

        public String getState() {
            return state;
        }

        public String getXnxq() {
            return xnxq;
        }

        public String getXnxqm() {
            return xnxqm;
        }

        public String getYdlbdm() {
            return ydlbdm;
        }

        public String getYdlbmc() {
            return ydlbmc;
        }

        public String getYdyydm() {
            return ydyydm;
        }

        public String getYdyymc() {
            return ydyymc;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public void setXnxqm(String xnxqm) {
            this.xnxqm = xnxqm;
        }

        public void setYdlbdm(String ydlbdm) {
            this.ydlbdm = ydlbdm;
        }

        public void setYdlbmc(String ydlbmc) {
            this.ydlbmc = ydlbmc;
        }

        public void setYdyydm(String ydyydm) {
            this.ydyydm = ydyydm;
        }

        public void setYdyymc(String ydyymc) {
            this.ydyymc = ydyymc;
        }
    }

    /**
     * Same shape as YdsqWsqReturn.YdsqtimeBean but a distinct type, so an instance cannot be
     * passed where the other is expected.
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
}
