/*
 * Holds a list of news entries along with two strings, lastRq and serviceZxConf. The entries are
 * instances of the nested ResultSetBean, each a plain set of string fields with getters and
 * setters. All fields start as null until set, and getResultSet hands back the stored list itself
 * rather than a copy.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

/**
 * description: 资讯的实体bean
 */
public class ZxBean {

    private String lastRq;
    private String serviceZxConf;
    /**
     * Null until setResultSet is called; the list reference passed in is kept as is, so later
     * changes to it by the caller show up here.
     */
    private List<ResultSetBean> resultSet;

    public String getLastRq() {
        return lastRq;
    }

    public String getServiceZxConf() {
        return serviceZxConf;
    }

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setLastRq(String lastRq) {
        this.lastRq = lastRq;
    }

    public void setServiceZxConf(String serviceZxConf) {
        this.serviceZxConf = serviceZxConf;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Declared static, so it holds no reference to a ZxBean and can be created on its own.
     */
    public static class ResultSetBean {

        private String dm;         // 代码
        /**
         * Kept as a string rather than a boolean, so checks on it must compare strings.
         */
        private String iszd;       // 是否置顶
        private String title;       // 标题
        private String system;     // 系统
        private String systemmc;   // 系统名称
        private String lmdm;       // 栏目代码
        private String lmmc;      // 栏目名称
        /**
         * Stored as given; nothing in this class reads or checks it.
         */
        private String iszy;
        private String editor;     // 编辑
        /**
         * Kept as an unparsed string, so ordering by it depends on the format the data arrives in;
         * the accessor keeps the underscore as getPublish_time.
         */
        private String publish_time;   // 发布时间

        public String getDm() {
            return dm;
        }

        public String getIszd() {
            return iszd;
        }

        public String getTitle() {
            return title;
        }

        public String getSystem() {
            return system;
        }

        public String getSystemmc() {
            return systemmc;
        }

        public String getLmdm() {
            return lmdm;
        }

        public String getLmmc() {
            return lmmc;
        }

        public String getIszy() {
            return iszy;
        }

        public String getEditor() {
            return editor;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setIszd(String iszd) {
            this.iszd = iszd;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setSystemmc(String systemmc) {
            this.systemmc = systemmc;
        }

        public void setLmdm(String lmdm) {
            this.lmdm = lmdm;
        }

        public void setLmmc(String lmmc) {
            this.lmmc = lmmc;
        }

        public void setIszy(String iszy) {
            this.iszy = iszy;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }
    }
}
