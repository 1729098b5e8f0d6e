/*
 * Wraps a list of ListBean entries, each an eleven-String record with getters and setters only.
 * The nested ListBean shares its simple name with ReturnXyqSybeanNew.ListBean but is a different
 * type, so code using both must write ZylbBean.ListBean.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class ZylbBean {


    /**
     * Null until setList is called; the stored list is the caller's own reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String filename;
        /**
         * filesize is a String, not a number type. This class does no parsing, so any parse and
         * its null or format failures belong to the caller.
         */
        private String filesize;
        private String filetype;
        private String gxsj;
        private String kcmc;
        /**
         * path is stored as given; nothing here joins it with filename or checks its form.
         */
        private String path;
        /**
         * read and unread are two independent fields; setting one does not change the other, so
         * they can hold any combination.
         */
        private String read;
        private String resdm;
        private String unread;
        private String xxyq;
        private String zjmc;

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

        public String getKcmc() {
            return kcmc;
        }

        public String getPath() {
            return path;
        }

        public String getRead() {
            return read;
        }

        public String getResdm() {
            return resdm;
        }

        public String getUnread() {
            return unread;
        }

        public String getXxyq() {
            return xxyq;
        }

        public String getZjmc() {
            return zjmc;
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

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public void setResdm(String resdm) {
            this.resdm = resdm;
        }

        public void setUnread(String unread) {
            this.unread = unread;
        }

        public void setXxyq(String xxyq) {
            this.xxyq = xxyq;
        }

        public void setZjmc(String zjmc) {
            this.zjmc = zjmc;
        }
    }
}
