package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;

import java.util.List;

/**
 * Holds two lists. qdInfo contains QdInfoBean entries, each with fifteen strings and a list of
 * ImageName objects, and qjInfo contains elements of an unspecified type. The getters and setters
 * store and return the list references unchanged. Neither class implements Serializable, whereas
 * YxtwXsBean has nearly the same layout, does implement it, and adds three fields.
 */
public class YxtwXqBean {


    private List<QdInfoBean> qdInfo;
    /**
     * Declared as the wildcard List<?>, so code reading it gets each element as Object and can add
     * nothing but null; a caller that needs a typed list must cast.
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
     * imageCount is a string and images is a separate list; nothing here keeps imageCount equal to
     * images.size(), so each must be set on its own.
     */
    public static class QdInfoBean {

        private String bjmc;
        private String dm;
        private String imageCount;
        private String jsjwd;
        private String njj;
        private String qdfs;
        private String qdjl;
        private String qdjwd;
        private String qdsj;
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

        public String getQdjl() {
            return qdjl;
        }

        public String getQdjwd() {
            return qdjwd;
        }

        public String getQdsj() {
            return qdsj;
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

        public void setQdjl(String qdjl) {
            this.qdjl = qdjl;
        }

        public void setQdjwd(String qdjwd) {
            this.qdjwd = qdjwd;
        }

        public void setQdsj(String qdsj) {
            this.qdsj = qdsj;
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
         * Returns the list as stored. It is null until setImages runs, so callers that iterate it
         * need a null check.
         */
        public List<ImageName> getImages() {
            return images;
        }

        public void setImages(List<ImageName> images) {
            this.images = images;
        }

    }
}
