/*
 * Groups String fields of one record with two nested parts: a list of ImagesBean names and a
 * PjBeanX that holds two lists, agreelist and pj, of records with the same eight pj_ fields.
 * Reading goes top-down, for example getPj().getPj().get(0).getPj_nr() reaches the first entry's
 * pj_nr, and each step can return null because nothing sets defaults. All setters store the given
 * reference as is, so lists handed in stay shared with the caller.
 */
package com.dorlalia.activity_kb_common.bean.bind;

import java.util.List;

public class SsjListBean {

    /**
     * Stored on its own; nothing here builds it from flag or any other field, so setting flag
     * leaves dmAndFlag unchanged and the two can disagree.
     */
    private String dmAndFlag;
    private String flag;
    /**
     * A String with no link to images: it is not parsed, not counted from the list and not updated
     * when images changes.
     */
    private String imageCount;
    private String lxfs;
    private String nr;
    /**
     * Null until setPj runs; callers that chain into getPj() must check it first, then check the
     * lists inside it as well.
     */
    private PjBeanX pj;
    private String sqr;
    private String sqsj;
    private String xm;
    private String xxdm;
    private String xxmc;
    /**
     * Null until setImages; an empty list and null are both possible and this class treats neither
     * specially.
     */
    private List<ImagesBean> images;

    public String getDmAndFlag() {
        return dmAndFlag;
    }

    public String getFlag() {
        return flag;
    }

    public String getImageCount() {
        return imageCount;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getNr() {
        return nr;
    }

    public PjBeanX getPj() {
        return pj;
    }

    public String getSqr() {
        return sqr;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getXm() {
        return xm;
    }

    public String getXxdm() {
        return xxdm;
    }

    public String getXxmc() {
        return xxmc;
    }

    public void setDmAndFlag(String dmAndFlag) {
        this.dmAndFlag = dmAndFlag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setPj(PjBeanX pj) {
        this.pj = pj;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    public void setXxmc(String xxmc) {
        this.xxmc = xxmc;
    }

    /**
     * Same shape as FeedBackImageBean.ResultSetBean.ImagesBean but a separate type, so one cannot
     * be assigned to the other; moving names between them means copying each name.
     */
    public static class ImagesBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Its own pj field is a List<PjBean>, one level below SsjListBean's pj field of type PjBeanX,
     * so the same name means a different type at each level.
     */
    public static class PjBeanX {
        /**
         * Kept apart from pj: an entry placed in one list is not added to or removed from the
         * other.
         */
        private List<AgreelistBean> agreelist;
        private List<PjBean> pj;

        public List<AgreelistBean> getAgreelist() {
            return agreelist;
        }

        public List<PjBean> getPj() {
            return pj;
        }

        public void setAgreelist(List<AgreelistBean> agreelist) {
            this.agreelist = agreelist;
        }

        public void setPj(List<PjBean> pj) {
            this.pj = pj;
        }

        /**
         * Holds the same eight String fields with the same names as PjBean, yet the two are
         * unrelated types with no shared parent or conversion, so code that handles both lists
         * must be written twice or copy field by field.
         */
        public static class AgreelistBean {
            private String pj_dm;
            private String pj_id;
            private String pj_nr;
            private String pj_secid;
            private String pj_secxm;
            private String pj_selfid;
            private String pj_sqsj;
            private String pj_xm;

            public String getPj_dm() {
                return pj_dm;
            }

            public String getPj_id() {
                return pj_id;
            }

            public String getPj_nr() {
                return pj_nr;
            }

            public String getPj_secid() {
                return pj_secid;
            }

            public String getPj_secxm() {
                return pj_secxm;
            }

            public String getPj_selfid() {
                return pj_selfid;
            }

            public String getPj_sqsj() {
                return pj_sqsj;
            }

            public String getPj_xm() {
                return pj_xm;
            }

            public void setPj_dm(String pj_dm) {
                this.pj_dm = pj_dm;
            }

            public void setPj_id(String pj_id) {
                this.pj_id = pj_id;
            }

            public void setPj_nr(String pj_nr) {
                this.pj_nr = pj_nr;
            }

            public void setPj_secid(String pj_secid) {
                this.pj_secid = pj_secid;
            }

            public void setPj_secxm(String pj_secxm) {
                this.pj_secxm = pj_secxm;
            }

            public void setPj_selfid(String pj_selfid) {
                this.pj_selfid = pj_selfid;
            }

            public void setPj_sqsj(String pj_sqsj) {
                this.pj_sqsj = pj_sqsj;
            }

            public void setPj_xm(String pj_xm) {
                this.pj_xm = pj_xm;
            }
        }

        /**
         * Element type of PjBeanX.pj; like AgreelistBean it only stores values, and every field,
         * including pj_sqsj, is an unchecked String.
         */
        public static class PjBean {
            private String pj_dm;
            private String pj_id;
            private String pj_nr;
            private String pj_secid;
            private String pj_secxm;
            private String pj_selfid;
            private String pj_sqsj;
            private String pj_xm;

            public String getPj_dm() {
                return pj_dm;
            }

            public String getPj_id() {
                return pj_id;
            }

            public String getPj_nr() {
                return pj_nr;
            }

            public String getPj_secid() {
                return pj_secid;
            }

            public String getPj_secxm() {
                return pj_secxm;
            }

            public String getPj_selfid() {
                return pj_selfid;
            }

            public String getPj_sqsj() {
                return pj_sqsj;
            }

            public String getPj_xm() {
                return pj_xm;
            }

            public void setPj_dm(String pj_dm) {
                this.pj_dm = pj_dm;
            }

            public void setPj_id(String pj_id) {
                this.pj_id = pj_id;
            }

            public void setPj_nr(String pj_nr) {
                this.pj_nr = pj_nr;
            }

            public void setPj_secid(String pj_secid) {
                this.pj_secid = pj_secid;
            }

            public void setPj_secxm(String pj_secxm) {
                this.pj_secxm = pj_secxm;
            }

            public void setPj_selfid(String pj_selfid) {
                this.pj_selfid = pj_selfid;
            }

            public void setPj_sqsj(String pj_sqsj) {
                this.pj_sqsj = pj_sqsj;
            }

            public void setPj_xm(String pj_xm) {
                this.pj_xm = pj_xm;
            }
        }
    }
}
