/*
 * Wraps a list of ListBean rows, each a flat set of eight String fields with plain getters and
 * setters. Nothing here validates, converts or derives a value, and every field stays null until
 * its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class SqeListBean {

    /**
     * Null until setList is called, since the class declares no initialiser and only the implicit
     * constructor.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be created without an outer SqeListBean; it has the same eight
     * fields as StuListBean.ListBean, lacking only djid.
     */
    public  static  class ListBean{

        private String dj;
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
