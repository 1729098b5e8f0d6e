/*
 * Wraps a list of ListBean rows with nine String fields, each held exactly as set and null until
 * then. The row type matches SqeListBean.ListBean plus one extra field, djid.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class StuListBean {

   /**
    * Null until setList runs; getList returns this same reference, so edits a caller makes to the
    * returned list show up here.
    */
   private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class with only the implicit no-arg constructor, so a row is built empty and
     * filled through its setters.
     */
    public static class ListBean {

        private String dj;
        /**
         * The one field SqeListBean.ListBean lacks, so copying a row from that type into this one
         * leaves djid null.
         */
        private String djid;
        private String fbzt;
        private String sendtype;
        private String time;
        private String wjid;
        private String wjmc;
        private String wjzdsm;
        private String wjzt;

        public String getDj() {
            return dj;
        }

        public String getDjid() {
            return djid;
        }

        public String getFbzt() {
            return fbzt;
        }

        public String getSendtype() {
            return sendtype;
        }

        public String getTime() {
            return time;
        }

        public String getWjid() {
            return wjid;
        }

        public String getWjmc() {
            return wjmc;
        }

        public String getWjzdsm() {
            return wjzdsm;
        }

        public String getWjzt() {
            return wjzt;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public void setDjid(String djid) {
            this.djid = djid;
        }

        public void setFbzt(String fbzt) {
            this.fbzt = fbzt;
        }

        public void setSendtype(String sendtype) {
            this.sendtype = sendtype;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWjid(String wjid) {
            this.wjid = wjid;
        }

        public void setWjmc(String wjmc) {
            this.wjmc = wjmc;
        }

        public void setWjzdsm(String wjzdsm) {
            this.wjzdsm = wjzdsm;
        }

        public void setWjzt(String wjzt) {
            this.wjzt = wjzt;
        }
    }
}
