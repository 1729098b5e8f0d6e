/*
 * Models one post-style record, mostly as Strings, together with its nested comment data and image
 * list. An instance comes from one of two constructors. The eighteen-argument one leaves
 * mContentSta at its default "0" and leaves yhzh and xxdm null, while the twenty-one-argument one
 * sets those three as well. Nested PjBeanX holds two lists, agreelist and pj, of entries with
 * identical fields, and ImagesBean wraps a single name per image. After construction each field
 * can be read or replaced through its getter and setter, and no code here links one field to
 * another.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;
import java.util.List;

public class TzscBean {
    private String dm;
    private String flagsc;
    private String nr;
    private String sqsj;
    private String xm;
    private String xb;
    private String type;
    private String price;
    /**
     * ismy, isjgky and isby are flags kept as Strings with no boolean conversion. Test them with
     * equals against the expected text, not with ==.
     */
    private String ismy;
    private String isjgky;
    private String isby;
    private String jyzt;
    private String xxmc;
    private String usertype;
    private String uuid;
    /*定义评论*/
    private PjBeanX pj;
    /*定义图片数组*/
    private String imageCount;
    /**
     * The images list is stored by reference as passed. imageCount is a separate String that no
     * code here derives from images.size() or checks against it, so a caller that changes one must
     * update the other itself.
     */
    private List<ImagesBean> images;
    /**
     * Defaults to "0" when the eighteen-argument constructor is used; the longer constructor
     * overwrites it with whatever it receives, including null. Its accessors are named
     * getContentSta and setContentSta, so bean-style tools see the property as contentSta, not
     * mContentSta.
     */
    private String mContentSta = "0";

    /**
     * yhzh and xxdm are set only by the twenty-one-argument constructor or by their setters; the
     * shorter constructor leaves both null.
     */
    private String yhzh;
    private String xxdm;

    /**
     * Argument order matches the first eighteen fields, and each value is stored as given. The
     * images list reference is kept, not copied, so later changes the caller makes to that list
     * show through this bean.
     */
    public TzscBean(String dm, String flagsc, String nr, String sqsj, String xm, String xb,
                    String type, String price, String ismy, String isjgky, String isby,
                    String jyzt, String xxmc, String usertype, String uuid,
                    PjBeanX pj, String imageCount, List<ImagesBean> images) {
        this.dm = dm;
        this.flagsc = flagsc;
        this.nr = nr;
        this.sqsj = sqsj;
        this.xm = xm;
        this.xb = xb;
        this.type = type;
        this.price = price;
        this.ismy = ismy;
        this.isjgky = isjgky;
        this.isby = isby;
        this.jyzt = jyzt;
        this.xxmc = xxmc;
        this.usertype = usertype;
        this.uuid = uuid;
        this.pj = pj;
        this.imageCount = imageCount;
        this.images = images;
    }

    /**
     * Takes the same first eighteen positional arguments as the shorter constructor, then
     * mContentSta, yhzh and xxdm. Passing null for mContentSta replaces the "0" default with null.
     */
    public TzscBean(String dm, String flagsc, String nr, String sqsj, String xm, String xb, String type,
                    String price, String ismy, String isjgky, String isby, String jyzt, String xxmc, String usertype,
                    String uuid, PjBeanX pj, String imageCount, List<ImagesBean> images, String mContentSta,
                    String yhzh, String xxdm) {
        this.dm = dm;
        this.flagsc = flagsc;
        this.nr = nr;
        this.sqsj = sqsj;
        this.xm = xm;
        this.xb = xb;
        this.type = type;
        this.price = price;
        this.ismy = ismy;
        this.isjgky = isjgky;
        this.isby = isby;
        this.jyzt = jyzt;
        this.xxmc = xxmc;
        this.usertype = usertype;
        this.uuid = uuid;
        this.pj = pj;
        this.imageCount = imageCount;
        this.images = images;
        this.mContentSta = mContentSta;
        this.yhzh = yhzh;
        this.xxdm = xxdm;
    }

    /**
     * Returns mContentSta. The getter and setter drop the m prefix, so code looking for
     * getMContentSta will not find it.
     */
    public String getContentSta() {
        return mContentSta;
    }

    public String getDm() {
        return dm;
    }

    public String getFlagsc() {
        return flagsc;
    }

    public String getImageCount() {
        return imageCount;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean. It is null
     * if null was passed to the constructor or to setImages.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public String getIsby() {
        return isby;
    }

    public String getIsjgky() {
        return isjgky;
    }

    public String getIsmy() {
        return ismy;
    }

    public String getJyzt() {
        return jyzt;
    }

    public String getNr() {
        return nr;
    }

    /**
     * Can be null if null was passed in. A PjBeanX made with its own constructor starts with two
     * non-null, empty lists.
     */
    public PjBeanX getPj() {
        return pj;
    }

    public String getPrice() {
        return price;
    }

    public String getSqsj() {
        return sqsj;
    }

    public String getType() {
        return type;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getUuid() {
        return uuid;
    }

    public String getXb() {
        return xb;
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

    public String getYhzh() {
        return yhzh;
    }

    public void setContentSta(String mContentSta) {
        this.mContentSta = mContentSta;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFlagsc(String flagsc) {
        this.flagsc = flagsc;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setIsby(String isby) {
        this.isby = isby;
    }

    public void setIsjgky(String isjgky) {
        this.isjgky = isjgky;
    }

    public void setIsmy(String ismy) {
        this.ismy = ismy;
    }

    public void setJyzt(String jyzt) {
        this.jyzt = jyzt;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setPj(PjBeanX pj) {
        this.pj = pj;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setXb(String xb) {
        this.xb = xb;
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

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    /**
     * Both lists start as empty ArrayLists, so a fresh PjBeanX returns non-null, empty lists from
     * both getters until a setter replaces them, possibly with null.
     */
    public static class PjBeanX {
        private List<AgreelistBean> agreelist = new ArrayList<>();
        private List<PjBean> pj = new ArrayList<>();

        public PjBeanX() {

        }

        public List<AgreelistBean> getAgreelist() {
            return agreelist;
        }

        public List<PjBean> getPj() {
            return pj;
        }

        /**
         * Replaces the whole list reference. The earlier list, including anything added to it
         * through getAgreelist, is no longer held by this object.
         */
        public void setAgreelist(List<AgreelistBean> agreelist) {
            this.agreelist = agreelist;
        }

        public void setPj(List<PjBean> pj) {
            this.pj = pj;
        }

        /**
         * Eight String fields set by a positional constructor in the order pj_secxm, pj_nr,
         * pj_secuuid, pj_xm, pj_id, pj_uuid, pj_sqsj, pj_dm. Because all are Strings, a swapped
         * pair compiles and lands in the wrong fields.
         */
        public static class PjBean {
            private String pj_secxm;
            private String pj_nr;
            private String pj_secuuid;
            private String pj_xm;
            private String pj_id;
            private String pj_uuid;
            private String pj_sqsj;
            private String pj_dm;

            public PjBean(String pj_secxm, String pj_nr, String pj_secuuid, String pj_xm, String pj_id,
                          String pj_uuid, String pj_sqsj, String pj_dm) {
                this.pj_secxm = pj_secxm;
                this.pj_nr = pj_nr;
                this.pj_secuuid = pj_secuuid;
                this.pj_xm = pj_xm;
                this.pj_id = pj_id;
                this.pj_uuid = pj_uuid;
                this.pj_sqsj = pj_sqsj;
                this.pj_dm = pj_dm;
            }

            public String getPj_dm() {
                return pj_dm;
            }

            public String getPj_id() {
                return pj_id;
            }

            public String getPj_nr() {
                return pj_nr;
            }

            public String getPj_secuuid() {
                return pj_secuuid;
            }

            public String getPj_secxm() {
                return pj_secxm;
            }

            public String getPj_sqsj() {
                return pj_sqsj;
            }

            public String getPj_uuid() {
                return pj_uuid;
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

            public void setPj_secuuid(String pj_secuuid) {
                this.pj_secuuid = pj_secuuid;
            }

            public void setPj_secxm(String pj_secxm) {
                this.pj_secxm = pj_secxm;
            }

            public void setPj_sqsj(String pj_sqsj) {
                this.pj_sqsj = pj_sqsj;
            }

            public void setPj_uuid(String pj_uuid) {
                this.pj_uuid = pj_uuid;
            }

            public void setPj_xm(String pj_xm) {
                this.pj_xm = pj_xm;
            }
        }

        /**
         * Has the same eight fields and the same constructor order as PjBean but is a separate
         * type. An instance of one cannot go into the other's list; converting means copying each
         * field across.
         */
        public static class AgreelistBean {
            private String pj_secxm;
            private String pj_nr;
            private String pj_secuuid;
            private String pj_xm;
            private String pj_id;
            private String pj_uuid;
            private String pj_sqsj;
            private String pj_dm;

            public AgreelistBean(String pj_secxm, String pj_nr, String pj_secuuid, String pj_xm, String pj_id,
                                 String pj_uuid, String pj_sqsj, String pj_dm) {
                this.pj_secxm = pj_secxm;
                this.pj_nr = pj_nr;
                this.pj_secuuid = pj_secuuid;
                this.pj_xm = pj_xm;
                this.pj_id = pj_id;
                this.pj_uuid = pj_uuid;
                this.pj_sqsj = pj_sqsj;
                this.pj_dm = pj_dm;
            }

            public String getPj_dm() {
                return pj_dm;
            }

            public String getPj_id() {
                return pj_id;
            }

            public String getPj_nr() {
                return pj_nr;
            }

            public String getPj_secuuid() {
                return pj_secuuid;
            }

            public String getPj_secxm() {
                return pj_secxm;
            }

            public String getPj_sqsj() {
                return pj_sqsj;
            }

            public String getPj_uuid() {
                return pj_uuid;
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

            public void setPj_secuuid(String pj_secuuid) {
                this.pj_secuuid = pj_secuuid;
            }

            public void setPj_secxm(String pj_secxm) {
                this.pj_secxm = pj_secxm;
            }

            public void setPj_sqsj(String pj_sqsj) {
                this.pj_sqsj = pj_sqsj;
            }

            public void setPj_uuid(String pj_uuid) {
                this.pj_uuid = pj_uuid;
            }

            public void setPj_xm(String pj_xm) {
                this.pj_xm = pj_xm;
            }
        }
    }

    /*图片的bean类*/
    public static class ImagesBean {
        /**
         * ImagesBean has only the implicit no-argument constructor, so name starts null and is
         * filled through setName.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
