/*
 * Mutable data holder for one schedule response: top-level strings, a list of BzBean entries,
 * seven lists week1 to week7 of WeekBean rows and a list of SjhjinfoBean pairs. Every field is a
 * plain string or list behind accessors with no parsing or checks, so values such as maxjc or
 * maxzc stay text and callers convert them themselves. The two nested classes are static, so they
 * carry no link to an outer instance and can be created without a KeBiaoDetailBean. Lists are held
 * by reference, so a caller that edits a returned list edits this bean's own state.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KeBiaoDetailBean {

    /**
     * Null until setBz runs, so readers must check it before iterating.
     */
    private List<BzBean> bz;
    private String xn;
    private String xq;
    private String zc;
    private String qssj;
    private String jssj;
    /**
     * maxjc and maxzc are held as text; numeric use needs a parse such as Integer.parseInt, which
     * throws NumberFormatException on null, empty or non-digit input.
     */
    private String maxjc;
    private String maxzc;
    /**
     * jcws through jczs, together with jcxw below, have accessors but are left out of toString, so
     * logs of this bean will not show them.
     */
    private String jcws;
    private String jcsw;
    private String jcbw;
    private String jczw;
    private String jcflag;
    private String jczs;
    /**
     * Separate from the kcdm field inside WeekBean; setting one does not change the other.
     */
    private String kcdm;
    /**
     * Stored as an unparsed string and, like kcdm, absent from toString.
     */
    private String updatetime;
    private String jcxw;

    /**
     * Seven separate lists rather than one indexed collection: code that walks all of them must
     * call getWeek1 through getWeek7 in turn, and any of them stays null until its own setter
     * runs.
     */
    private List<WeekBean> week1;
    private List<WeekBean> week2;
    private List<WeekBean> week3;
    private List<WeekBean> week4;
    private List<WeekBean> week5;
    private List<WeekBean> week6;
    private List<WeekBean> week7;
    /**
     * Each element is a dm/value pair; lookup by dm means scanning the list, since no map is built
     * here.
     */
    private List<SjhjinfoBean> sjhjinfo;

    public List<BzBean> getBz() {
        return bz;
    }

    public String getJcbw() {
        return jcbw;
    }

    public String getJcflag() {
        return jcflag;
    }

    public String getJcsw() {
        return jcsw;
    }

    public String getJcws() {
        return jcws;
    }

    public String getJcxw() {
        return jcxw;
    }

    public String getJczs() {
        return jczs;
    }

    public String getJczw() {
        return jczw;
    }

    public String getJssj() {
        return jssj;
    }

    public String getKcdm() {
        return kcdm;
    }

    public String getMaxjc() {
        return maxjc;
    }

    public String getMaxzc() {
        return maxzc;
    }

    public String getQssj() {
        return qssj;
    }

    public List<SjhjinfoBean> getSjhjinfo() {
        return sjhjinfo;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public List<WeekBean> getWeek1() {
        return week1;
    }

    public List<WeekBean> getWeek2() {
        return week2;
    }

    public List<WeekBean> getWeek3() {
        return week3;
    }

    public List<WeekBean> getWeek4() {
        return week4;
    }

    public List<WeekBean> getWeek5() {
        return week5;
    }

    public List<WeekBean> getWeek6() {
        return week6;
    }

    public List<WeekBean> getWeek7() {
        return week7;
    }

    public String getXn() {
        return xn;
    }

    public String getXq() {
        return xq;
    }

    public String getZc() {
        return zc;
    }

    public void setBz(List<BzBean> bz) {
        this.bz = bz;
    }

    public void setJcbw(String jcbw) {
        this.jcbw = jcbw;
    }

    public void setJcflag(String jcflag) {
        this.jcflag = jcflag;
    }

    public void setJcsw(String jcsw) {
        this.jcsw = jcsw;
    }

    public void setJcws(String jcws) {
        this.jcws = jcws;
    }

    public void setJcxw(String jcxw) {
        this.jcxw = jcxw;
    }

    public void setJczs(String jczs) {
        this.jczs = jczs;
    }

    public void setJczw(String jczw) {
        this.jczw = jczw;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKcdm(String kcdm) {
        this.kcdm = kcdm;
    }

    public void setMaxjc(String maxjc) {
        this.maxjc = maxjc;
    }

    public void setMaxzc(String maxzc) {
        this.maxzc = maxzc;
    }

    public void setQssj(String qssj) {
        this.qssj = qssj;
    }

    public void setSjhjinfo(List<SjhjinfoBean> sjhjinfo) {
        this.sjhjinfo = sjhjinfo;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setWeek1(List<WeekBean> week1) {
        this.week1 = week1;
    }

    public void setWeek2(List<WeekBean> week2) {
        this.week2 = week2;
    }

    public void setWeek3(List<WeekBean> week3) {
        this.week3 = week3;
    }

    public void setWeek4(List<WeekBean> week4) {
        this.week4 = week4;
    }

    public void setWeek5(List<WeekBean> week5) {
        this.week5 = week5;
    }

    public void setWeek6(List<WeekBean> week6) {
        this.week6 = week6;
    }

    public void setWeek7(List<WeekBean> week7) {
        this.week7 = week7;
    }

    public void setXn(String xn) {
        this.xn = xn;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    @Override
    public String toString() {
        // Renders each list through its elements' toString, so every WeekBean row in the seven
        // week lists is printed in full and output grows with the number of rows.
        return "KeBiaoDetailBean{" +
                "bz=" + bz +
                ", xn='" + xn + '\'' +
                ", xq='" + xq + '\'' +
                ", zc='" + zc + '\'' +
                ", qssj='" + qssj + '\'' +
                ", jssj='" + jssj + '\'' +
                ", maxjc='" + maxjc + '\'' +
                ", maxzc='" + maxzc + '\'' +
                ", week1=" + week1 +
                ", week2=" + week2 +
                ", week3=" + week3 +
                ", week4=" + week4 +
                ", week5=" + week5 +
                ", week6=" + week6 +
                ", week7=" + week7 +
                ", sjhjinfo=" + sjhjinfo +
                '}';
    }

    /**
     * Plain dm/value string pair. It defines no equals or hashCode, so two pairs holding the same
     * strings are still distinct in sets and as map keys.
     */
    public static class SjhjinfoBean {
        private String dm;
        private String value;

        public String getDm() {
            return dm;
        }

        public String getValue() {
            return value;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "SjhjinfoBean{" +
                    "dm='" + dm + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * One row inside a week list. Fields without an initializer start as null, while jcxxMs, sftk
     * and every field from rq down to bz start as an empty string, so their getters return "" on a
     * fresh instance unless a setter stores null.
     */
    public static class WeekBean {
        private String fqqd;
        private String kcmc;
        private String xf;
        private String rkjs;
        private String rs;
        private String skbj;
        private String jcxx;
        private String jcxxnew;
        /**
         * Starts as "" unlike jcxx and jcxxnew beside it, so a test for an unset value must use
         * isEmpty here but a null check there.
         */
        private String jcxxMs = "";
        /**
         * Independent of the outer bean's xq; the name is shared, but the fields are separate.
         */
        private String xq;
        private String skdd;
        private String jcdm;
        private String skzs;
        private String dsz;
        private String jsdm;
        private String skbjmc;
        /**
         * Defaults to "", so an untouched row reports an empty value rather than null.
         */
        private String sftk = "";
        private String txxx;
        private String kcdm;
        private String kcyhdm;
        /**
         * From here to bz every field defaults to "", so a presence test should use isEmpty; a
         * setter can still store null, and then both checks are needed.
         */
        private String rq = "";
        private String beginTime = "";
        private String endTime = "";
        private String liveUrl = "";
        private String liveType = "";
        private String meetingID = "";
        private String attendeePW = "";
        private String moderatorPW = "";
        /**
         * bzlx and bz have accessors but toString leaves both out.
         */
        private String bzlx = "";
        private String bz = "";

        public String getAttendeePW() {
            return attendeePW;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getBz() {
            return bz;
        }

        public String getBzlx() {
            return bzlx;
        }

        public String getDsz() {
            return dsz;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFqqd() {
            return fqqd;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJcxx() {
            return jcxx;
        }

        public String getJcxxMs() {
            return jcxxMs;
        }

        public String getJcxxnew() {
            return jcxxnew;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getKcyhdm() {
            return kcyhdm;
        }

        public String getLiveType() {
            return liveType;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getMeetingID() {
            return meetingID;
        }

        public String getModeratorPW() {
            return moderatorPW;
        }

        public String getRkjs() {
            return rkjs;
        }

        public String getRq() {
            return rq;
        }

        public String getRs() {
            return rs;
        }

        public String getSftk() {
            return sftk;
        }

        public String getSkbj() {
            return skbj;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public String getSkdd() {
            return skdd;
        }

        public String getSkzs() {
            return skzs;
        }

        public String getTxxx() {
            return txxx;
        }

        public String getXf() {
            return xf;
        }

        public String getXq() {
            return xq;
        }

        public void setAttendeePW(String attendeePW) {
            this.attendeePW = attendeePW;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setBzlx(String bzlx) {
            this.bzlx = bzlx;
        }

        public void setDsz(String dsz) {
            this.dsz = dsz;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFqqd(String fqqd) {
            this.fqqd = fqqd;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJcxx(String jcxx) {
            this.jcxx = jcxx;
        }

        public void setJcxxMs(String jcxxMs) {
            this.jcxxMs = jcxxMs;
        }

        public void setJcxxnew(String jcxxnew) {
            this.jcxxnew = jcxxnew;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setKcyhdm(String kcyhdm) {
            this.kcyhdm = kcyhdm;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setMeetingID(String meetingID) {
            this.meetingID = meetingID;
        }

        public void setModeratorPW(String moderatorPW) {
            this.moderatorPW = moderatorPW;
        }

        public void setRkjs(String rkjs) {
            this.rkjs = rkjs;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setSftk(String sftk) {
            this.sftk = sftk;
        }

        public void setSkbj(String skbj) {
            this.skbj = skbj;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public void setSkdd(String skdd) {
            this.skdd = skdd;
        }

        public void setSkzs(String skzs) {
            this.skzs = skzs;
        }

        public void setTxxx(String txxx) {
            this.txxx = txxx;
        }

        public void setXf(String xf) {
            this.xf = xf;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        @Override
        public String toString() {
            // Lists every field except bzlx and bz. An untouched row prints rq='' for the
            // empty-string defaults but kcmc='null' for fields that start as null, which tells the
            // two kinds apart in logs.
            return "WeekBean{" +
                    "fqqd='" + fqqd + '\'' +
                    ", kcmc='" + kcmc + '\'' +
                    ", xf='" + xf + '\'' +
                    ", rkjs='" + rkjs + '\'' +
                    ", rs='" + rs + '\'' +
                    ", skbj='" + skbj + '\'' +
                    ", jcxx='" + jcxx + '\'' +
                    ", jcxxnew='" + jcxxnew + '\'' +
                    ", jcxxMs='" + jcxxMs + '\'' +
                    ", xq='" + xq + '\'' +
                    ", skdd='" + skdd + '\'' +
                    ", jcdm='" + jcdm + '\'' +
                    ", skzs='" + skzs + '\'' +
                    ", dsz='" + dsz + '\'' +
                    ", jsdm='" + jsdm + '\'' +
                    ", skbjmc='" + skbjmc + '\'' +
                    ", sftk='" + sftk + '\'' +
                    ", txxx='" + txxx + '\'' +
                    ", kcdm='" + kcdm + '\'' +
                    ", kcyhdm='" + kcyhdm + '\'' +
                    ", rq='" + rq + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", liveUrl='" + liveUrl + '\'' +
                    ", liveType='" + liveType + '\'' +
                    ", meetingID='" + meetingID + '\'' +
                    ", attendeePW='" + attendeePW + '\'' +
                    ", moderatorPW='" + moderatorPW + '\'' +
                    '}';
        }
    }
}
