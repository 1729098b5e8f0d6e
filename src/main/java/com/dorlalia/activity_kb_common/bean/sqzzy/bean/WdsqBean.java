/*
 * Groups two nested records and one string into a single object, with each part reached through
 * its own get/set pair. The outer object only holds references: getNzcinfo and getNzrinfo hand
 * back the same nested instances that were set, so editing a returned object changes what this
 * holder reports. The nested record types are static classes with their own getters and setters
 * and no link back to the outer object.
 */
package com.dorlalia.activity_kb_common.bean.sqzzy.bean;

/**
 * With no declared constructor, a new instance has both nested references and the string null;
 * callers must check getNzcinfo and getNzrinfo for null before reading through them.
 */
public class WdsqBean {
    private NzcinfoBean nzcinfo;
    private NzrinfoBean nzrinfo;
    private String zt;

    public NzcinfoBean getNzcinfo() {
        return nzcinfo;
    }

    public NzrinfoBean getNzrinfo() {
        return nzrinfo;
    }

    public String getZt() {
        return zt;
    }

    /**
     * Stores the given reference without copying it, so the caller and this object share one
     * instance; passing null clears it.
     */
    public void setNzcinfo(NzcinfoBean nzcinfo) {
        this.nzcinfo = nzcinfo;
    }

    public void setNzrinfo(NzrinfoBean nzrinfo) {
        this.nzrinfo = nzrinfo;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    /**
     * Being static, this class can be created on its own with no outer WdsqBean instance, which
     * any code building it from separate values relies on.
     */
    public static class NzcinfoBean {

        /**
         * Nine string fields, all null until set and never checked for format.
         */
        private String bjdm;
        private String bjmc;
        private String nj;
        private String yxbdm;
        private String yxbmc;
        private String zydm;
        private String zyfxdm;
        private String zyfxmc;
        private String zymc;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getNj() {
            return nj;
        }

        public String getYxbdm() {
            return yxbdm;
        }

        public String getYxbmc() {
            return yxbmc;
        }

        public String getZydm() {
            return zydm;
        }

        public String getZyfxdm() {
            return zyfxdm;
        }

        public String getZyfxmc() {
            return zyfxmc;
        }

        public String getZymc() {
            return zymc;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setNj(String nj) {
            this.nj = nj;
        }

        public void setYxbdm(String yxbdm) {
            this.yxbdm = yxbdm;
        }

        public void setYxbmc(String yxbmc) {
            this.yxbmc = yxbmc;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }

        public void setZyfxdm(String zyfxdm) {
            this.zyfxdm = zyfxdm;
        }

        public void setZyfxmc(String zyfxmc) {
            this.zyfxmc = zyfxmc;
        }

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }

    /**
     * Repeats the nine string fields of NzcinfoBean and adds six more; the two classes share no
     * parent type, so code handling both must copy values field by field.
     */
    public static class NzrinfoBean {

        private String bjdm;
        private String bjmc;
        private String jwcshztmc;
        private String nj;
        private String nzcyxshztmc;
        private String nzryxshztmc;
        private String rid;
        private String sqsj;
        private String sqztmc;
        private String yxbdm;
        private String yxbmc;
        private String zydm;
        private String zyfxdm;
        private String zyfxmc;
        private String zymc;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getJwcshztmc() {
            return jwcshztmc;
        }

        public String getNj() {
            return nj;
        }

        public String getNzcyxshztmc() {
            return nzcyxshztmc;
        }

        public String getNzryxshztmc() {
            return nzryxshztmc;
        }

        public String getRid() {
            return rid;
        }

        public String getSqsj() {
            return sqsj;
        }

        public String getSqztmc() {
            return sqztmc;
        }

        public String getYxbdm() {
            return yxbdm;
        }

        public String getYxbmc() {
            return yxbmc;
        }

        public String getZydm() {
            return zydm;
        }

        public String getZyfxdm() {
            return zyfxdm;
        }

        public String getZyfxmc() {
            return zyfxmc;
        }

        public String getZymc() {
            return zymc;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setJwcshztmc(String jwcshztmc) {
            this.jwcshztmc = jwcshztmc;
        }

        public void setNj(String nj) {
            this.nj = nj;
        }

        public void setNzcyxshztmc(String nzcyxshztmc) {
            this.nzcyxshztmc = nzcyxshztmc;
        }

        public void setNzryxshztmc(String nzryxshztmc) {
            this.nzryxshztmc = nzryxshztmc;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setSqsj(String sqsj) {
            this.sqsj = sqsj;
        }

        public void setSqztmc(String sqztmc) {
            this.sqztmc = sqztmc;
        }

        public void setYxbdm(String yxbdm) {
            this.yxbdm = yxbdm;
        }

        public void setYxbmc(String yxbmc) {
            this.yxbmc = yxbmc;
        }

        public void setZydm(String zydm) {
            this.zydm = zydm;
        }

        public void setZyfxdm(String zyfxdm) {
            this.zyfxdm = zyfxdm;
        }

        public void setZyfxmc(String zyfxmc) {
            this.zyfxmc = zyfxmc;
        }

        /**
         * Like every setter in this file, accepts null or empty input and simply overwrites the
         * previous value.
         */
        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }
}
