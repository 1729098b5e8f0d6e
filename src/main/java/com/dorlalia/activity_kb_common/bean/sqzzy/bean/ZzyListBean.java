/*
 * Holds the same kind of two nested records and string as WdsqBean, plus a list of further
 * records, and makes the whole tree Java-serializable. Serializing an instance also writes the
 * nested objects and the list elements, which is why every nested class implements Serializable
 * too. The getters and setters only store and return references, so the list and nested objects
 * are shared with whoever set or read them.
 */
package com.dorlalia.activity_kb_common.bean.sqzzy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or renaming a field changes it, and data written before such a change cannot be read back into
 * the changed class.
 */
public class ZzyListBean implements Serializable {

    private NzcinfoBean nzcinfo;
    private NzrinfoBean nzrinfo;
    private String zt;
    /**
     * The declared type List is not itself Serializable; serialization works only when the stored
     * list is, as ArrayList is, and a list of a non-serializable class makes writeObject throw
     * NotSerializableException.
     */
    private List<ResultsetBean> resultset;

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
     * Returns the stored list itself, or null if it was never set; adding or removing elements
     * through it changes this object's contents.
     */
    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setNzcinfo(NzcinfoBean nzcinfo) {
        this.nzcinfo = nzcinfo;
    }

    public void setNzrinfo(NzrinfoBean nzrinfo) {
        this.nzrinfo = nzrinfo;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Shares its name and fields with WdsqBean.NzcinfoBean but is a separate class, so an instance
     * of one cannot be assigned to a field of the other; values must be copied across.
     */
    public static class NzcinfoBean implements Serializable{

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
     * Serializable like its sibling classes; a field of a non-serializable type added here would
     * make serializing any outer ZzyListBean fail.
     */
    public static class NzrinfoBean implements Serializable{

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

        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }

    /**
     * Has the same nine string fields as NzcinfoBean; each element of resultset is one of these,
     * and the list may hold null entries or duplicates since nothing checks it.
     */
    public static class ResultsetBean implements Serializable{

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

        /**
         * Overwrites the previous value with whatever is passed, including null.
         */
        public void setZymc(String zymc) {
            this.zymc = zymc;
        }
    }
}
