/*
 * Groups two parts of one payload: a PageDetailBean of eleven text fields and a list of
 * SubjectDetailBean entries, each a file type and a file name. Both nested classes are plain
 * holders that validate, derive and default nothing, so an unset field or list reads back as null.
 * The list is kept by reference. Changes a caller makes to the list it passed in, or to the one it
 * got back, are seen through this object too.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class ArrangeHwBean2 {


    /**
     * zjmc : 章节名称
     * crtk : 常任听课人员,多人用英文逗号隔开 需传入常任听课人员姓名
     * kcdm : 课程代码
     * kcmc : string 课程名称
     * zytms : 作业说明
     * jylx : 教研类型
     * zjdm : string 章节代码
     */

    private PageDetailBean pageDetail;
    /**
     * fileType : 文件类型
     * fileName : 文件名称
     */

    private List<SubjectDetailBean> subjectDetail;

    public PageDetailBean getPageDetail() {
        return pageDetail;
    }

    public List<SubjectDetailBean> getSubjectDetail() {
        return subjectDetail;
    }

    public void setPageDetail(PageDetailBean pageDetail) {
        this.pageDetail = pageDetail;
    }

    /**
     * Stores the given list as is. Passing null clears it, and an empty list stays empty rather
     * than becoming null.
     */
    public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) {
        this.subjectDetail = subjectDetail;
    }

    /**
     * Carries the seven keys listed in the comment above plus jsdm, jsmc, zytlx and jcdm. All are
     * Strings with no default and no format check.
     */
    public static class PageDetailBean {
        private String zjmc;
        private String crtk;
        private String kcdm;
        private String kcmc;
        private String jsdm;
        private String jsmc;
        private String zytms;
        private String jylx;
        private String zjdm;
        private String zytlx;
        private String jcdm;

        /**
         * crtk comes back as one String. Splitting it on the commas the field comment describes is
         * left to the caller.
         */
        public String getCrtk() {
            return crtk;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getJsmc() {
            return jsmc;
        }

        public String getJylx() {
            return jylx;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getZjdm() {
            return zjdm;
        }

        public String getZjmc() {
            return zjmc;
        }

        public String getZytlx() {
            return zytlx;
        }

        public String getZytms() {
            return zytms;
        }

        public void setCrtk(String crtk) {
            this.crtk = crtk;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setJsmc(String jsmc) {
            this.jsmc = jsmc;
        }

        public void setJylx(String jylx) {
            this.jylx = jylx;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setZjdm(String zjdm) {
            this.zjdm = zjdm;
        }

        public void setZjmc(String zjmc) {
            this.zjmc = zjmc;
        }

        public void setZytlx(String zytlx) {
            this.zytlx = zytlx;
        }

        public void setZytms(String zytms) {
            this.zytms = zytms;
        }
    }

    /**
     * One element of subjectDetail. Both fields are free text, and nothing checks that the type
     * matches the name.
     */
    public static class SubjectDetailBean {
        private String fileType;
        private String fileName;


        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

    }
}
