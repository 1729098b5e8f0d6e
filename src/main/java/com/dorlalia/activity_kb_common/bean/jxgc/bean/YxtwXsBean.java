/*
 * Has the same two-list layout as YxtwXqBean: qdInfo with typed entries and qjInfo with an
 * unspecified element type. Here, though, both classes implement Serializable, and each QdInfoBean
 * also carries qdjc, qdrq and qdzc, eighteen strings in all plus an ImageName list. Setters store
 * references and values unchanged, getters return them, and nothing is validated or derived. The
 * two entry classes are distinct types, so moving data from a YxtwXqBean entry into one of these
 * means copying it field by field.
 */
package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;

import java.io.Serializable;
import java.util.List;

public class YxtwXsBean implements Serializable {

    private List<QdInfoBean> qdInfo;
    /**
     * As a List<?>, reading yields Object and only null can be added; serialization succeeds only
     * if the actual elements are Serializable too.
     */
    private List<?> qjInfo;

    public List<QdInfoBean> getQdInfo() {
        return qdInfo;
    }

    public List<?> getQjInfo() {
        return qjInfo;
    }

    public void setQdInfo(List<QdInfoBean> qdInfo) {
        this.qdInfo = qdInfo;
    }

    public void setQjInfo(List<?> qjInfo) {
        this.qjInfo = qjInfo;
    }

    /**
     * Serializable as well, but writing an instance also requires its images list and the
     * ImageName objects in it to be serializable, which depends on ImageName rather than on this
     * class.
     */
    public static class QdInfoBean implements Serializable{

        private String bjmc;
        private String dm;
        private String imageCount;
        private String jsjwd;
        private String njj;
        private String qdfs;
        /**
         * qdjc, qdrq and qdzc are the three fields this class has beyond YxtwXqBean.QdInfoBean;
         * they are plain strings with no format check.
         */
        private String qdjc;
        private String qdjl;
        private String qdjwd;
        private String qdrq;
        private String qdsj;
        private String qdzc;
        private String qdztdm;
        private String skqddm;
        private String uuid;
        private String xb;
        private String xh;
        private String xm;
        private List<ImageName> images;

        public String getBjmc() {
            return bjmc;
        }

        public String getDm() {
            return dm;
        }

        public String getImageCount() {
            return imageCount;
        }

        public String getJsjwd() {
            return jsjwd;
        }

        public String getNjj() {
            return njj;
        }

        public String getQdfs() {
            return qdfs;
        }

        public String getQdjc() {
            return qdjc;
        }

        public String getQdjl() {
            return qdjl;
        }

        public String getQdjwd() {
            return qdjwd;
        }

        public String getQdrq() {
            return qdrq;
        }

        public String getQdsj() {
            return qdsj;
        }

        public String getQdzc() {
            return qdzc;
        }

        public String getQdztdm() {
            return qdztdm;
        }

        public String getSkqddm() {
            return skqddm;
        }

        public String getUuid() {
            return uuid;
        }

        public String getXb() {
            return xb;
        }

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public void setJsjwd(String jsjwd) {
            this.jsjwd = jsjwd;
        }

        public void setNjj(String njj) {
            this.njj = njj;
        }

        public void setQdfs(String qdfs) {
            this.qdfs = qdfs;
        }

        public void setQdjc(String qdjc) {
            this.qdjc = qdjc;
        }

        public void setQdjl(String qdjl) {
            this.qdjl = qdjl;
        }

        public void setQdjwd(String qdjwd) {
            this.qdjwd = qdjwd;
        }

        public void setQdrq(String qdrq) {
            this.qdrq = qdrq;
        }

        public void setQdsj(String qdsj) {
            this.qdsj = qdsj;
        }

        public void setQdzc(String qdzc) {
            this.qdzc = qdzc;
        }

        public void setQdztdm(String qdztdm) {
            this.qdztdm = qdztdm;
        }

        public void setSkqddm(String skqddm) {
            this.skqddm = skqddm;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        /**
         * Null until setImages is called; imageCount is set separately and is not derived from the
         * size of this list.
         */
        public List<ImageName> getImages() {
            return images;
        }

        public void setImages(List<ImageName> images) {
            this.images = images;
        }

    }
}
