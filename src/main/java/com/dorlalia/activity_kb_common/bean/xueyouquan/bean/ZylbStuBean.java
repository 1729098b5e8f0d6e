/*
 * Holds a list of flat records whose every field is a String, with plain get and set pairs and no
 * checks or conversions. The outer object carries only the list, and each record is a static
 * nested class, so records can be created without an outer instance. Nothing is validated on the
 * way in or out, so null, empty or malformed text passes through unchanged. Any field a caller
 * wants to treat as a number must be parsed by that caller.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class ZylbStuBean {


    /**
     * Starts as null, not as an empty list, so a caller must check for null before iterating until
     * setList has been called.
     */
    private List<ListBean> list;


    public List<ListBean> getList() {
        // Returns the stored reference itself, so changes made to the returned list show up in
        // this object and in every other holder of that list.
        return list;
    }

    public void setList(List<ListBean> list) {
        // Replaces the reference without copying the given list, and passing null puts the object
        // back in its unset state.
        this.list = list;
    }

    /**
     * Every field starts as null and stays null until its setter runs. The class defines no
     * equals, hashCode or toString, so two records holding identical values are still unequal
     * under equals, because Object compares identity.
     */
    public static class ListBean {

        /**
         * Values are kept exactly as text, so any numeric or date use needs parsing by the reader,
         * which must also handle null and unparsable input.
         */
        private String avgdf;
        private String filename;
        private String filesize;
        private String filetype;
        private String gxsj;
        private String jsrs;
        private String jsuuid;
        private String kcmc;
        private String path;

        private String pjdf;
        private String pjnr;
        private String pjstate;
        private String resdm;
        private String state;

        private String xsrs;
        private String xxyq;
        private String zjmc;

        public String getAvgdf() {
            return avgdf;
        }

        public String getFilename() {
            return filename;
        }

        public String getFilesize() {
            return filesize;
        }

        public String getFiletype() {
            return filetype;
        }

        public String getGxsj() {
            return gxsj;
        }

        public String getJsrs() {
            return jsrs;
        }

        public String getJsuuid() {
            return jsuuid;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getPath() {
            return path;
        }

        public String getPjdf() {
            return pjdf;
        }

        public String getPjnr() {
            return pjnr;
        }

        public String getPjstate() {
            return pjstate;
        }

        public String getResdm() {
            return resdm;
        }

        public String getState() {
            return state;
        }

        public String getXsrs() {
            return xsrs;
        }

        public String getXxyq() {
            return xxyq;
        }

        public String getZjmc() {
            return zjmc;
        }

        public void setAvgdf(String avgdf) {
            this.avgdf = avgdf;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public void setJsrs(String jsrs) {
            this.jsrs = jsrs;
        }

        public void setJsuuid(String jsuuid) {
            this.jsuuid = jsuuid;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPjdf(String pjdf) {
            this.pjdf = pjdf;
        }

        public void setPjnr(String pjnr) {
            this.pjnr = pjnr;
        }

        public void setPjstate(String pjstate) {
            this.pjstate = pjstate;
        }

        public void setResdm(String resdm) {
            this.resdm = resdm;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setXsrs(String xsrs) {
            this.xsrs = xsrs;
        }

        public void setXxyq(String xxyq) {
            this.xxyq = xxyq;
        }

        public void setZjmc(String zjmc) {
            this.zjmc = zjmc;
        }
    }

}
